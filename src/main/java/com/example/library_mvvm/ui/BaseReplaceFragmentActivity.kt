package com.example.library_mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppContextHolder

/**
 * 通用容器页: shows one fragment full screen. The fragment is made anew here from its class, with
 * the bundle given to [start] (or to the intent of [newIntent]) as its arguments.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGUMENTS = "arguments"

        fun start(fragment: Fragment, activity: Activity, bundle: Bundle? = null) {
            activity.startActivity(newIntent(fragment, activity, bundle))
        }

        fun newIntent(fragment: Fragment, activity: Activity?, bundle: Bundle? = null): Intent =
            Intent(activity ?: AppContextHolder.getApplication(), BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGUMENTS, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
