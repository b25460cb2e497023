/*
 * Runs the VIP purchase screen. create wires the buttons and links, starts the price load and
 * looks up the outside IP. initPayInf builds an empty price list and an empty pay type grid, then
 * requests prices. It hands both adapters and the loading dialog to HomeVipPriceCallback, which
 * fills them. The chosen price and pay type are kept through selectPrice and selectPayType, which
 * the adapters' click handlers and the callback both call.
 */
package com.solraren.imgmeta.ui.vip

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solraren.frame.util.getPrivacyUrl
import com.solraren.frame.util.getProtocolUrl
import com.solraren.frame.util.openWeb
import com.solraren.frame.util.prepareRequest
import com.solraren.frame.net.HttpClient
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.ApiService
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.PayTypeModel

import lib.core.frame.util.LogUtils
import lib.core.frame.util.OutIpHelper

class HomeVipActivity : BaseVipActivity(layoutId = R.layout.activity_home_vip) {

    override fun create() {
        // This starts before the IP lookup below returns.
        getPriceByNet(true)
        // The IP arrives asynchronously and is handed to updateOutIp whenever the lookup
        // completes.
        OutIpHelper().getOutIp { ip ->
            LogUtils.log("getOutIP   ip = $ip")
            updateOutIp(ip)
        }
        findViewById<AppCompatButton>(R.id.bt_hv_sb).setOnClickListener {
            toPay()
        }

        findViewById<ImageView>(R.id.iv_hv_x).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_hv_protocol).setOnClickListener {
            openWeb(getProtocolUrl())
        }
        findViewById<TextView>(R.id.tv_hv_privacy).setOnClickListener {
            openWeb(getPrivacyUrl())
        }
        findViewById<TextView>(R.id.tv_ahv_service).setOnClickListener {
            openWeb("https://docs.example/docx/service")
        }
    }

    override fun initPayInf(dialog: Dialog, position: Int) {
        findViewById<TextView>(R.id.tv_ahv_tip).text = getVipTip()
        // The list starts empty and is filled by HomeVipPriceCallback. A click selects and shows
        // the price, then redraws the pay type grid so its items reflect the new price.
        val homeVipPayPriceAdapter = HomeVipPayPriceAdapter(ArrayList<PayPriceModel>()) {
            selectPrice(it)
            showPrice(it)
            findViewById<RecyclerView>(R.id.rv_hv_paytool).adapter?.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_hv_prices).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_hv_prices).adapter = homeVipPayPriceAdapter

        // A pay type click only records the selection and does not redraw either list.
        val payTypeAdapter = HomeVipPayTypeAdapter(arrayListOf()) {
            selectPayType(it)
        }

        findViewById<RecyclerView>(R.id.rv_hv_paytool).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_hv_paytool).adapter = payTypeAdapter

        // With a single pay type, a fixed PayTypeModel is selected in code and the chooser and its
        // label are hidden. Otherwise both stay visible for the user to pick.
        val ps = if (isSinglePayType()) {
            selectPayType(PayTypeModel(3, "", true, true))
            View.GONE
        } else {
            View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_ihv_pay).visibility = ps
        findViewById<RecyclerView>(R.id.rv_hv_paytool).visibility = ps

        // This runs before the request is built and sent.
        prepareRequest()
        // The given position is sent as the order type. The dialog goes to the callback, which
        // dismisses it on both success and failure.
        HttpClient.getRetrofit().create(ApiService::class.java)
            .getPayPrices(getPriceHost(), position)
            .enqueue(HomeVipPriceCallback(dialog, this, homeVipPayPriceAdapter, payTypeAdapter))
    }


    override fun finish() {
        super.finish()
        // This is called after super.finish so the slide animation applies to this screen closing.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }
}
