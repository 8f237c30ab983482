/*
 * Shows a three-column grid of persons from PersonFilterViewModel. The grid holds a full-width
 * header for the current filter, then active persons, then a full-width spacer and dropped-out
 * persons. When nothing is loaded, it shows only the header plus an empty-state text. onCreate
 * picks the repository URL, onCreateView starts the filter and load, and onViewCreated observes
 * peopleLiveData. Tapping a person makes it the filter and then opens person details or goes back.
 */
package app.feed.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.Item
import app.databinding.PersonOverviewBinding
import app.feed.items2.AccountTrackEvent
import app.feed.persons.BaseAdFragment
import app.feed.persons.PersonFilterViewModel
import app.navigation.NavigationEvent
import app.navigation.NavigationRouter
import app.navigation.PageType
import app.navigation.ScreenName
import app.tracking.TrackingSync
import app.util.ServiceLocator
import app.util.ViewUtils
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.innernewsitem.People
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.personoverview.PersonOverviewRepository
import rtl2.whitelabel.main.MainActivity
import rtl2.whitelabel.utils.ImageLoader

class PersonOverviewFragment : BaseAdFragment() {

    private lateinit var binding: PersonOverviewBinding
    private val viewModel by lazy {
        ViewModelProvider(activity!!).get(PersonFilterViewModel::class.java)
    }
    private val adapter = PersonListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "person_overview" module reads its feed URL and any other module reads its filter
        // URL. When that URL is null, the repository is not initialised here.
        val service = if (module.id == "person_overview") module.feedUrl else module.feedFilterUrl
        service?.let { PersonOverviewRepository.init(service) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PersonOverviewBinding.inflate(layoutInflater, container, false)

        activity?.let {
            module.id?.let { id ->
                viewModel.setFilter(id)
            }
            viewModel.loadPersons()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an explicit naviTab of false sets the background here. A value of true or null
        // leaves it to onContentReady.
        module.naviTab?.apply {
            if (!this) {
                ImageLoader.loadBackgroundResource(view, ServiceLocator.userRepository.backgroundResource())
            }
        }
        setupRecyclerView()
        observeModels()
    }

    override fun hasCustomBackBehavior(): Boolean {
        // On a navi tab, back navigates to the event built from this fragment's Module payload. It
        // reports the back press as handled even when no event results.
        module.naviTab?.apply {
            if (this) {
                NavigationRouter.toNavigationEvent(getPayload(Module::class.java) as Module)?.let { navigate(it) }
                return true
            }
        }
        return super.hasCustomBackBehavior()
    }

    override fun getScreenId(): String? {
        return if (module.id == "person_overview") "Wer ist wer" else null
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 3)
        binding.personOverviewRV.layoutManager = layoutManager
        binding.personOverviewRV.adapter = adapter
        /**
         * The space of each item should be 1, except PersonDelegate and EmptyDelegate with 3
         */
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItem(position) is PersonDelegate ||
                    adapter.getItem(position) is EmptyDelegate) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        layoutManager.isItemPrefetchEnabled = false
    }

    private fun observeModels() {
        viewModel.peopleLiveData.observe(viewLifecycleOwner) { people ->
            onModelsChanged(people)
        }
    }

    private fun onModelsChanged(people: People?) {
        // An empty result still gets a header, built with a blank Person and no clear-filter
        // button, so the list is never empty.
        if (people == null || people.isEmpty()) {
            val items = listOf(createHeaderItem(false, Person()))
            adapter.setItems(items)
            showEmptyState(true)
        } else {
            val items = mutableListOf<Item>()
            val filter = viewModel.getFilterLiveData().value
            items.add(
                createHeaderItem(
                    filterSet = filter?.id != null && filter.slug != "love-island",
                    filter = filter
                )
            )
            items.addAll(PersonItem.createItems(people.activeModels) { applyFilter(it) })
            if (people.droppedOutModels.isNotEmpty()) {
                // The spacer spans the full row, so dropped-out persons always start on a new grid
                // line.
                items.add(EmptyDelegate())
                items.addAll(PersonItem.createItems(people.droppedOutModels) { applyFilter(it) })
            }
            adapter.setItems(items)
            showEmptyState(false)
        }
    }

    /**
     * The grid is made visible only in the non-empty branch. The empty branch shows the text but
     * leaves the grid as it is.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            ViewUtils.show(binding.personOverviewNoItemsTv)
        } else {
            ViewUtils.hide(binding.personOverviewNoItemsTv)
            ViewUtils.show(binding.personOverviewRV)
        }
    }

    private fun createHeaderItem(filterSet: Boolean, filter: Person?): Item {
        return PersonDelegate(
            clearFilterEnabled = filterSet,
            person = filter ?: Person(),
            onClearFilter = { applyFilter(Person(slug = "love-island")) },
            onCloseClick = { activity?.onBackPressed() }
        )
    }

    private fun applyFilter(filterItem: Person?) {
        // The "love-island" slug is the cleared state and is stored as null. A null argument also
        // clears the filter and stops here.
        currentFilter = filterItem
        if (filterItem?.slug == "love-island") {
            currentFilter = null
        }
        filterItem ?: return
        // selectPerson runs when no filter is set or when the tapped id differs from the current
        // filter. Re-tapping the current filter skips it but still continues to the steps below.
        viewModel.getFilterLiveData().value?.let {
            if (filterItem.id != it.id) {
                viewModel.selectPerson(filterItem)
            }
        } ?: viewModel.selectPerson(filterItem)

        if (filterItem.slug != "love-island") {
            TrackingSync.instance.track(
                AccountTrackEvent(
                    filterItem.slug ?: "",
                    "overlay"
                )
            )
        }

        val module = configModel?.getModuleById("person_details")
        if (module != null) {
            // When the latest navigation event is explicitly disabled, the screen just goes back
            // instead of opening details.
            activityViewModel.getNavigationEvents().value?.let { event ->
                if (event.enabled != null && !event.enabled!!) {
                    activity?.onBackPressed()
                    return
                }
            }
            // The details module returned by the config is given the slug before it is passed as
            // the payload.
            module.personSlug = filterItem.slug
            navigate(
                NavigationEvent(
                    activityType = if (activity is MainActivity) ScreenName.MAIN else ScreenName.FEED_PAGE,
                    fragmentType = PageType.PERSON_DETAILS,
                    payload = module
                )
            )
            return
        }
        // Without a person_details module in the config, a tap just closes this screen.
        activity?.onBackPressed()
    }

    companion object {
        /**
         * This field is static across all instances and outlives any fragment. It is read through
         * getCurrentFilter.
         */
        private var currentFilter: Person? = null

        fun getCurrentFilter(): Person? {
            return currentFilter
        }

        fun newInstance(payload: Module): PersonOverviewFragment {
            val personOverviewFragment = PersonOverviewFragment()
            personOverviewFragment.arguments = personOverviewFragment.buildArguments(payload)
            return personOverviewFragment
        }
    }

    override fun setupNavigation() {
        clearHeaderContent()
    }

    override fun isNaviTab(): Boolean {
        return true
    }

    override fun onContentReady() {
        super.onContentReady()

        ImageLoader.loadBackgroundResource(binding.personOverviewLayout, ServiceLocator.userRepository.backgroundResource())
    }
}
