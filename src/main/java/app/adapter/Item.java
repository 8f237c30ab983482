package app.adapter;

/**
 * Each item is its own factory. Items sharing a typeKey share one view type and one factory.
 */
public abstract class Item implements ItemFactory {
    private int viewType;
    /**
     * Defaults to the runtime class name, so each subclass gets its own view type unless it sets
     * this field.
     */
    protected String typeKey = getClass().getName();
    private final Object value;

    /**
     * Need to instantiate with real data
     * */
    public Item(Object value) {
        this.value = value;
    }

    public ItemFactory getFactory() {
        return this;
    }

    /**
     * Return assigned data
     **/
    public Object getValue() {
        return value;
    }

    /**
     * Once bind activated we want data to be send straight to {@link ItemViewHolder ItemViewHolder}
     */
    public void bind(ItemViewHolder holder, int position) {
        // Only the stored value is passed on; position is not used.
        holder.setData(value);
    }

    public String getTypeKey() {
        return this.typeKey;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
