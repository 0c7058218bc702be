/*
 * Runs a quiz loop on two backend calls: loadQuestion fetches a character with its readings and
 * keeps it in question, and a tap on an option sends that question's id with the tapped reading's
 * text. A right answer shows the red paper and calls loadQuestion again, so the page moves on by
 * itself; any failure writes its message into tvResult.
 */
package com.garrilix.answerqy.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answerqy.R
import com.garrilix.common.bean.IdentifyWordsBean
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 识字赚钱: a character and four readings; the right reading takes a red paper into the balance
 * and brings the next character, a wrong one says so.
 */
class AnswerIdentifyWordsFragment : Fragment() {
    private val requests = RequestManager2.getInstance(BaseViewModel())
    /**
     * The order pairs each view with a reading: index i here is index i of the bean's options,
     * both when the texts are filled and when a tap is answered.
     */
    private val optionIds = intArrayOf(R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4)
    private var question: IdentifyWordsBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_answer_identify_words, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tvBack).setOnClickListener { activity?.finish() }
        optionIds.forEachIndexed { index, id ->
            view.findViewById<View>(id).setOnClickListener { answer(index) }
        }
        loadQuestion()
    }

    private fun loadQuestion() = requests.identifyWords(ResultCallback({ bean ->
        val root = view ?: return@ResultCallback
        question = bean
        root.findViewById<TextView>(R.id.tvWord).text = bean?.word
        optionIds.forEachIndexed { index, id -> root.findViewById<TextView>(id).text = bean?.options?.getOrNull(index) }
    }, { showResult(it?.toString()) }))

    private fun answer(index: Int) {
        // A tap before any question has loaded sends nothing, and so does a tap on a slot the bean
        // has no reading for, such as the fourth when only three came.
        val bean = question ?: return
        val reading = bean.options?.getOrNull(index) ?: return
        requests.identifyWordsAnswer(bean.id, reading, ResultCallback({
            showResult("答对了，获得${it?.red}元红包")
            loadQuestion()
        }, { showResult(it?.toString()) }))
    }

    private fun showResult(text: String?) {
        view?.findViewById<TextView>(R.id.tvResult)?.text = text
    }
}
