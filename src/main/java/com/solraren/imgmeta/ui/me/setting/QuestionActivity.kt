package com.solraren.imgmeta.ui.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.solraren.component.activity.base.BasicActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityQuestionBinding
import com.solraren.imgmeta.ui.me.QuestionAdapter
import com.solraren.imgmeta.ui.me.QuestionBean

class QuestionActivity : BasicActivity() {

    private val binding: ActivityQuestionBinding by lazy {
        ActivityQuestionBinding.inflate(LayoutInflater.from(this))
    }

    private var mQuestionAdapter: QuestionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mQuestionAdapter = QuestionAdapter()
        populateQuestions()
    }

    fun populateQuestions() {
        val q0 = QuestionBean(getString(R.string.q0), getString(R.string.q0_detail))
        val q1 = QuestionBean(getString(R.string.q1), getString(R.string.q1_detail))
        val q2 = QuestionBean(getString(R.string.q2), getString(R.string.q2_detail))
        val q3 = QuestionBean(getString(R.string.q3), getString(R.string.q3_detail))
        val q4 = QuestionBean(getString(R.string.q4), getString(R.string.q4_detail))
        val q5 = QuestionBean(getString(R.string.q5), getString(R.string.q5_detail))

        mQuestionAdapter?.apply {
            addData(q0)
            addData(q1)
            addData(q2)
            addData(q3)
            addData(q4)
            addData(q5)
        }

        binding.rvQuestion.apply {
            adapter = mQuestionAdapter
            // LinearLayoutManager is vertical by default, so the questions stack top to bottom in
            // the order they were added.
            layoutManager = LinearLayoutManager(this@QuestionActivity)
        }
    }

    companion object Launcher {
        fun launch(context: Context?) {
            // Callers may pass a nullable context; when it is null, no activity is started.
            if (context == null) return
            val intent = Intent(context, QuestionActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
