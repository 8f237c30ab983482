/*
 * Root mapper that merges in the app module's generated mapper, so layouts from that module
 * resolve through it.
 */
package androidx.databinding;

/**
 * DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()" (a class the runtime AAR
 * leaves out and the app build normally generates): the app must provide it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new rtl2.whitelabel.DataBinderMapperImpl());
    }
}
