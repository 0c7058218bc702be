// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the members this app calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of events: an observer hears only the values set after it starts observing, not the
 * one already there.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        var seen = version
        observe(activity) { value ->
            if (version > seen) {
                seen = version
                observer.onChanged(value)
            }
        }
    }
}
