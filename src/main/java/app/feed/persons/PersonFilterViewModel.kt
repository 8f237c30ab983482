/*
 * Loads the person list from the repository, optionally pins two featured entries to the top, and
 * posts the list split into active and dropped-out groups. Separately it keeps one selected-person
 * LiveData per filter id, created on first request and seeded with the person given to setFilter
 * or a default entry. setFilter therefore has to run before getFilterLiveData for its person to
 * seed a new filter, and selectPerson posts to whichever filter is current.
 */
package app.feed.persons

import androidx.lifecycle.MutableLiveData
import app.feed.items2.AccountEvent
import app.tracking.TrackingSync
import app.util.log.AppLog
import app.util.log.AppUtils
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.innernewsitem.People
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.getFeaturesConfig
import rtl2.whitelabel.core.personoverview.PersonOverviewRepository
import rtl2.whitelabel.core.utils.launchWithTryCatch

class PersonFilterViewModel : BaseViewModel() {

    val peopleLiveData = MutableLiveData<People?>()

    private val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var filterId = ""
        private set

    private val liveDataByFilter = HashMap<String, MutableLiveData<Person?>>()
    private var currentLiveData: MutableLiveData<Person?> = AppUtils.newLiveData()
    private var selectedPerson: Person? = null


    private fun postPeople(people: List<Person>) {
        // Persons whose isDroppedOut is null match neither filter and are left out of both groups.
        val notOutPeople = people.asSequence().filter { it.isDroppedOut == false }.toMutableList()
        val outPeople = people.asSequence().filter { it.isDroppedOut == true }.toMutableList()
        val peopleData = People(notOutPeople, outPeople)
        emitLD(peopleLiveData, peopleData)
    }

    private fun ensureFilterCached() {
        if (filterId !in liveDataByFilter) {
            // A cached LiveData is never reseeded, so a later selectedPerson only affects filter
            // ids that are requested for the first time.
            liveDataByFilter[filterId] = AppUtils.newLiveData<Person?>().apply {
                postValue(selectedPerson ?: Person().apply { slug = "love-island" })
            }
        }
    }

    // Moves the show entry and the full episodes entry to the top of the list when the feature is enabled
    private fun moveFeaturedFirst(people: MutableList<Person>) {
        if (!getFeaturesConfig().pinFeaturedPersons()) {
            return
        }
        var island: Person? = null
        var fullEpisode: Person? = null
        var i = 0
        val n = people.size
        // If several entries share a slug, the last one found is the one moved. Example: [a,
        // ganze-folgen, b, love-island] becomes [love-island, ganze-folgen, a, b].
        while (i < n) {
            if ("love-island" == people[i].slug) {
                island = people[i]
            }
            if ("ganze-folgen" == people[i].slug) {
                fullEpisode = people[i]
            }
            i++
        }
        if (island != null) {
            people.remove(island)
            people.add(0, island)
        }
        if (fullEpisode != null) {
            people.remove(fullEpisode)
            val index = if (island != null) 1 else 0
            people.add(index, fullEpisode)
        }
    }

    fun selectPerson(person: Person?) {
        // Null selections and the default entry, matched case-insensitively, are posted without a
        // tracking event.
        if ((person != null && !"love-island".equals(person.slug, true))) {
            TrackingSync.instance.track(AccountEvent(person.slug))
        }
        getFilterLiveData().postValue(person)
    }

    fun getFilterLiveData(): MutableLiveData<Person?> {
        ensureFilterCached()
        currentLiveData = liveDataByFilter[filterId] ?: AppUtils.newLiveData()
        AppLog.info("FILTER VIEW MODEL: filterId: $filterId")
        return currentLiveData
    }

    fun loadPersons() = this.launchWithTryCatch {
        val response = PersonOverviewRepository.getPersons()
        when (response) {
            is SuccessResponse -> {
                // A success with null data posts nothing, leaving any earlier people data in
                // place.
                response.data?.let {
                    val people = ArrayList(it)
                    moveFeaturedFirst(people)
                    postPeople(people)
                }
            }

            is ErrorResponse -> {
                emitLD(errorLiveData, true)
                showError()
            }
        }
    }


    fun setFilter(id: String, person: Person? = null) {
        if (this.filterId != id) {
            this.filterId = id
        }
        // A null person keeps the previous selection.
        person?.let { this.selectedPerson = it }

    }


}
