/*
 * Shows a full-screen privacy consent overlay on top of the activity's content view. The overlay
 * is inflated, filled with a title, an HTML body and two buttons, and only then added to the
 * content view. Cancelling removes it and ends the process. Agreeing stores false under IS_FIRST,
 * starts the main screen and finishes the activity. The two protocol links open bundled asset
 * pages in a web view and leave the overlay in place.
 */
package com.talnevo.bus.view

import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.talnevo.bus.R
import com.talnevo.bus.utils.LaunchUtils
import com.talnevo.bus.utils.SPUtils

import kotlin.system.exitProcess

/**
 * Preference key; showPrivacyPop writes false to it only when the user agrees.
 */
const val IS_FIRST = "is_first"

fun showPrivacyPop(activity: Activity) {
    val group = activity.findViewById<ViewGroup>(android.R.id.content)
    val layout = LayoutInflater.from(activity).inflate(R.layout.notify_layout, null) as FrameLayout
    val tvTitle = layout.findViewById<TextView>(R.id.tv_title)
    val tvContent = layout.findViewById<TextView>(R.id.tv_content)
    val tvCancel = layout.findViewById<TextView>(R.id.tv_cancel)
    val tvOk = layout.findViewById<TextView>(R.id.tv_ok)
    val layoutLink = layout.findViewById<LinearLayout>(R.id.layout_link)
    // The link row is forced visible here, whatever the layout file sets.
    layoutLink.visibility = View.VISIBLE
    val tvRegisterProtocol = layout.findViewById<TextView>(R.id.register_protocol)
    val tvPrivacyProtocol = layout.findViewById<TextView>(R.id.privacy_protocol)
    tvRegisterProtocol.setOnClickListener { LaunchUtils.launchWebView(activity, "注册协议", "file:///android_asset/register.html") }
    tvPrivacyProtocol.setOnClickListener { LaunchUtils.launchWebView(activity, "隐私政策", "file:///android_asset/privacy.html") }
    tvTitle.text = "用户协议和隐私政策"
    // Html.fromHtml turns the p and br tags into paragraph and line breaks in the text view.
    tvContent.text = Html.fromHtml("为了更好地保护您的权益，同时根据最新的法律法规及监管政策的要求，修订了《隐私政策》向您说明我们将如何规范安全地收集、存储、保护、使用以及对外提供您的信息，请您充分了解：<br/>"
            + "<p>"
            + "1.访问位置信息：为了向您展示公交线路和站点，我们将手机您所用的设备位置信息。"
            + "</p>"
            + "<p>"
            + "2.访问本地存储：通过开启本地存储权限，实现将您的本地照片上传到本软件完成修改头像、意见反馈等功能。"
            + "</p>"
            + "<p>"
            + "3.访问电话：通过获取您的电话状态权限我们记录你的设备识别码（即IMSI或IMEI）进行匿名处理，用户统计及安全校验。"
            + "</p>"
            + "<p>"
            + "4.未经您的同意，非特殊情况我们不会向第三方主动提供、分享你的信息。"
            + "</p>"
            + "<p>"
            + "5.如您同意，请点击“同意”以确认，我们讲严格按照《隐私政策》向您提供服务，如点击“取消”，您可能无法使用示例出行APP提供的服务和产品。"
            + "</p>"
            + "更多详细信息请阅读完整版。" + "<br/>")
    // Lets any link spans in the parsed HTML respond to taps.
    tvContent.movementMethod = LinkMovementMethod.getInstance()
    tvCancel.text = "取消"
    tvCancel.setOnClickListener {
        group.removeView(layout)
        // Ends the whole process with status 0 right after removing the overlay, so the flag is
        // never stored on this path.
        exitProcess(0)
    }
    tvOk.text = "同意"
    tvOk.setOnClickListener {
        SPUtils.put(IS_FIRST, false)
        group.removeView(layout)
        LaunchUtils.launchMain(activity)
        activity.finish()
    }
    // Set here because the layout was inflated without a parent.
    group.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}
