package com.quateto.shenguanji.activity

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answerqy.ui.fragment.AnswerLotteryFragment

/**
 * 幸运转盘: shows the wheel page. However it closes, a launcher that started it for a result hears
 * RESULT_OK and reloads.
 */
class LotteryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnswerLotteryFragment()).commit()
        }
    }
}
