/*
 * Collects a feedback category, a message, a contact detail and attached photos, then emails them
 * from a background thread. The category list's callback writes selectCategory. The save button
 * checks both text fields, copies non-empty photo paths from the attachment adapter into picInf,
 * builds a body with channel, app version, Android version and device model, and calls sendMail.
 * sendMail reads picInf on a worker thread, posts the result toast to the main looper, and closes
 * the screen without waiting for the send.
 */
package com.solraren.imgmeta.ui.me

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.solraren.frame.base.BaseLayoutActivity
import com.solraren.frame.util.SystemUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.AttachmentModel
import com.solraren.imgmeta.model.SelectButtonsModel

import shared.bayes.frame.util.LogUtil
import shared.bayes.frame.util.MailSender
import shared.bayes.frame.util.ToastUtil
import shared.bayes.imgmeta.ui.adapter.AttachmentAdapter
import shared.bayes.imgmeta.ui.adapter.SelectButtonsAdapter
import shared.bayes.imgmeta.util.ChannelUtil

import kotlinx.android.synthetic.main.activity_contact_us.*

class ContactUsActivity : BaseLayoutActivity(R.layout.activity_contact_us,"给我们留言") {

    var selectCategory = "功能报错"

    override fun create() {
        getTitleLeftButton()?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                finish()
            }
            it.setBackgroundResource(R.mipmap.icon_back)
        }
        rv_acu_category.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        val list = mutableListOf<SelectButtonsModel>()
        list.add(SelectButtonsModel("功能报错", true))
        list.add(SelectButtonsModel("功能建议"))
        list.add(SelectButtonsModel("其他"))
        rv_acu_category.adapter = SelectButtonsAdapter(list,{
            selectCategory = it
        })
        tv_acu_01.text = Html.fromHtml("选择问题类型")
        tv_acu_02.text = Html.fromHtml("<font color= \"#FA0000\"> * </font>吐槽箱")
        tv_acu_03.text = Html.fromHtml("<font color= \"#FA0000\"> * </font>联系方式")
        rv_acu_pic.layoutManager = GridLayoutManager(this, 3)
        val picList = arrayListOf<AttachmentModel>()
        picList.add(AttachmentModel(PhotoItem()))
        val adapter = AttachmentAdapter(picList)
        rv_acu_pic.adapter = adapter
        rv_acu_pic.setHasFixedSize(true)
        btn_acu_save.setOnClickListener {
            // A true value here means a required field is empty. Both checks run before the
            // return, so each empty field gets its own error: with both blank, two errors show and
            // no mail goes out.
            var canSend = false
            val msgContent = et_acu_content.text.toString().trim()
            if (msgContent.isEmpty()) {
                et_acu_content.error  = "请输入您的意见或建议"
                canSend = true
            }
            val msgContact = et_acu_contact.text.toString().trim()
            if (msgContact.isEmpty()) {
                et_acu_contact.error  = "请输入您的联系方式"
                canSend = true
            }
            if (canSend) return@setOnClickListener
            for (model in adapter.getData()){
                val path = model.photo?.path
                if (!path.isNullOrEmpty()){
                    picInf.add(path)
                }
            }
            val mailTitle = selectCategory
            // The category goes in the subject, so the body carries only the message, the contact
            // and the device details.
            val mailCtx = "意见：${msgContent}  \n " +
                    "联系方式：${msgContact}  \n " +
                    "ps(channel:${ChannelUtil.getChannel()} , " +
                    ", app version: ${SystemUtil.getVersionName()}" +
                    ", android version: ${Build.VERSION.RELEASE}" +
                    ", device Model: ${Build.MODEL}" +
                    ")"
            LogUtil.debug("mailInf: mailTitle = $mailTitle " +
                    ",mailCtx = $mailCtx " +
                    ", picInf = $picInf ")
            sendMail(
                ownEmailName="app_sender@mail.example",
                // 发件邮箱密码不写进安装包，由设置 imgmeta.mail.password 给出
                ownEmailPass=System.getProperty("imgmeta.mail.password", ""),
                receiver = arrayOf("support@company.example"),
                title = mailTitle,
                content = mailCtx
            )
        }
    }

    // Written by the save handler and read by the worker thread in sendMail; nothing in this class
    // clears it.
    var picInf = arrayListOf<String>()

    // ownEmailName 为发送方邮箱，这里使用网易邮箱发送
    // receiver 为字符串数组，为收件人邮箱，可以多个
    private fun sendMail(ownEmailName:String, ownEmailPass: String, receiver : Array<String>,title: String, content:String) {
        ToastUtil.show("反馈发送中")
        LogUtil.debug("sendMail start")
        // The network work runs off the main thread, and toasts go back through a main-looper
        // Handler because this thread has no looper.
        Thread {
            try {
                val mail = MailSender()
                mail.setServer("smtp.163.com", "25")
                mail.setMessage(ownEmailName, title, content)
                mail.setReceivers(receiver)
                for (pic in picInf){
                    mail.addAttachment(pic)
                }
                mail.send("smtp.163.com", ownEmailName, ownEmailPass)
                Handler(Looper.getMainLooper()).post {
                    ToastUtil.show("发送成功")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    ToastUtil.show("发送失败")
                }
            }
        }.start()
        LogUtil.debug("sendMail finish")
        // Runs right after start(), so the activity closes while sending is still under way; the
        // result toast still appears later through the main looper.
        finish()
    }
}
