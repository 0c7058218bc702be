/*
 * Hosts the account deletion fragment as the whole content and passes the intent's "url" extra on
 * under the same key, null if absent.
 */
package com.quateto.shenguanji.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.quateto.shenguanji.fragment.AccountDestroyFragment

/**
 * 账号注销: shows the account deletion page for the notice at the intent's "url".
 */
class AccountDestroyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the page itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            val page = AccountDestroyFragment().apply { arguments = bundleOf("url" to intent.getStringExtra("url")) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
        }
    }
}
