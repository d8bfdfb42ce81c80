/*
 * Runs a chat screen where typed or dictated questions go to the SparkChain model SDK and the
 * streamed replies grow into chat bubbles, which can be read aloud. Text input and the speech
 * recognizer both lead into send, which checks the usage quota and the shared sessionFinished flag
 * before it starts an asynchronous model request. The model callbacks build the reply bubble and,
 * for spoken questions, put each reply chunk into resultQueue. A coroutine started by startPlay
 * takes one chunk at a time and hands it to the speech synthesizer, whose completion callback
 * starts the wait again until the reply has ended and the queue is empty. The SDKs are set up in
 * initView and released in onDestroy, and a draggable floating view snaps to the right edge and
 * moves partly off screen when hidden.
 */
package net.dorrenia.mysmartcampus.ui.chat

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import com.iflytek.sparkchain.core.LLM
import com.iflytek.sparkchain.core.LLMCallbacks
import com.iflytek.sparkchain.core.LLMConfig
import com.iflytek.sparkchain.core.LLMError
import com.iflytek.sparkchain.core.LLMEvent
import com.iflytek.sparkchain.core.LLMResult
import com.iflytek.sparkchain.core.Memory
import com.iflytek.sparkchain.core.SparkChain
import java.io.File
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.getScreenHeight
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.App
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.ActivityAichatBinding
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.VipUtils
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.AIChatViewModel

class AIChatActivity : BaseActivity<AIChatViewModel, ActivityAichatBinding>() {

    private val mAdapter: ChatAdapter by lazy { ChatAdapter() }

    private var llm: LLM? = null // 大模型实例

    var mVipStatus: Int = 0

    /**
     * True while no model request is running. send and startSpeech refuse new work while it is
     * false, and status 2 or an error sets it back to true. onCompleted reads it to decide whether
     * more speech chunks may still arrive.
     */
    private var sessionFinished = true // 当前会话是否已结束

    // 星火转写
    private var mIat: SpeechRecognizer? = null
    /**
     * Collects the recognizer's partial results for one dictation. startSpeech empties it, so text
     * from an earlier utterance is never put in front of the new one.
     */
    private val buffer = StringBuffer()
    /**
     * Set by whichever send path ran last. When it is true, onLLMResult copies every reply chunk
     * into resultQueue so it can be spoken.
     */
    private var isSpeechChat = false // 当前是否是语音对话
    // 星火语音合成
    private var mTts: SpeechSynthesizer? = null
    /**
     * Reply chunks waiting to be synthesized, in arrival order. The model callback thread fills
     * it, and each startPlay coroutine takes one element from it. send and the item play button
     * clear it.
     */
    val resultQueue: BlockingQueue<String> = LinkedBlockingQueue()
    private var playJob: Job? = null

    /**
     * The version button switches it between 5.0 and 3.5, and initSDK reads it to choose the model
     * domain.
     */
    var currentVersion = 5.0

    // LLM事件回调接口
    private val llmCallbacks = object : LLMCallbacks {

        // The SDK calls this for each streamed piece of a reply. Status 0 opens a new receive
        // bubble, 1 appends to the last bubble, and 2 appends and ends the session. For example,
        // the pieces "Hel" (0), "lo" (1) and "!" (2) give one bubble reading "Hello!" with status
        // 2. Queueing happens before the hop to the UI thread, so chunks enter resultQueue in
        // callback order.
        override fun onLLMResult(llmResult: LLMResult?, usrContext: Any?) {
            LogUtils.d("onLLMResult:${llmResult!!.content}")
            val content = llmResult.content

            // 语音内容进入队列
            if (isSpeechChat) {
                resultQueue.put(content)
            }
            runOnUiThread {
                when (llmResult.status) {
                    0 -> { // 大模型开始返回
                        // A new bubble is created only on status 0. Its type TYPE_RECEIVE differs
                        // from the TYPE_SEND used for user input.
                        mAdapter.add(ChatBean(content.toString(), ChatAdapter.TYPE_RECEIVE, 0))
                        scrollToEnd()
                        // 开始播放返回的语音
                        if (isSpeechChat) {
                            startPlay()
                        }
                    }

                    1 -> { // 大模型结果持续返回
                        // Statuses 1 and 2 assume that the last adapter item is the bubble added
                        // for status 0. The user bubble added in send comes before it.
                        val bean = mAdapter.items.last()
                        bean.content += content // 拼接内容
                        bean.status = 1
                        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
                        scrollToEnd()
                    }

                    2 -> { // 大模型返回结束
                        val bean = mAdapter.items.last()
                        bean.content += content
                        bean.status = 2
                        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
                        scrollToEnd()
                        // 一问一答结束，修改会话标记
                        sessionFinished = true
                    }
                }
            }
        }

        // Shows the error as a receive bubble and ends the session, so the user can send again. A
        // reply bubble that was still growing is left as it was.
        override fun onLLMError(llmError: LLMError?, usrContext: Any?) {
            // 错误码链接：https://www.xfyun.cn/document/error-code
            LogUtils.e("errCode:${llmError?.errCode}" + "errDesc:${llmError?.errMsg}")
            runOnUiThread {
                val s = "错误: err:${llmError?.errCode}" + " errDesc:${llmError?.errMsg}"
                mAdapter.add(ChatBean(s, ChatAdapter.TYPE_RECEIVE))
            }
            sessionFinished = true
        }

        override fun onLLMEvent(llmEvent: LLMEvent?, usrContext: Any?) {
        }
    }

    // 语音识别回调
    private val mRecognizerListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {
        }

        override fun onEndOfSpeech() {
            LogUtils.d("onEndOfSpeech")
        }

        // Each result is appended, so the text view shows the running transcript. On the final
        // result the transcript is sent as a spoken question, and then the recording panel is
        // reset.
        override fun onResult(results: RecognizerResult?, isLast: Boolean) {
            LogUtils.d(results?.resultString)
            buffer.append(results?.resultString)
            mViewBind.speechContentTv.text = buffer.toString()
            if (isLast) {
                LogUtils.d("onResult 结束")
                // sendSpeechChat reads the text view set just above, not buffer, so the view must
                // be updated before this call.
                sendSpeechChat()
                stopSpeech()
            }
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        }

        // Every recognizer error gets the same toast and returns the panel to its idle state.
        // Nothing is sent.
        override fun onError(error: SpeechError?) {
            LogUtils.d("onError ${error?.getPlainDescription(true)}")
            ToastUtils.showShort("未检测到您说话哦")
            stopSpeech()
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
        }
    }

    // 语音合成回调
    private val mTtsListener = object : SynthesizerListener {
        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        }

        override fun onSpeakPaused() {
        }

        override fun onSpeakResumed() {
        }

        override fun onSpeakBegin() {
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        }

        // This fires after each chunk finishes speaking and, while the reply is still streaming
        // or chunks remain queued, starts waiting for the next chunk. The queue is left alone
        // because later reply text may still be streaming in.
        // The highlight is cleared only when nothing is waiting in the queue.
        override fun onCompleted(error: SpeechError?) {
            // 大模型文字返回有延迟，所以这里不能直接置空
            if (!sessionFinished || resultQueue.isNotEmpty()) startPlay()
            // peek does not remove the head, so the coroutine that startPlay just launched can
            // still take it. When the head is absent or empty, nothing is waiting and the
            // highlight is cleared.
            val peekText = resultQueue.peek()
            if (peekText==null|| peekText.isEmpty()) mAdapter.setCurrent(-1) // 播放结束
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
        }
    }

    /**
     * Connects the chat list, the three sample prompts (each one copies its text into the input
     * and sends it as text), the send buttons, the speech panel and the version switch. It then
     * sets up the model SDK, the speech SDK and the floating view, in that order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.backBtn.clickNoRepeat { finish() }
        mViewBind.recyclerView.itemAnimator = null
        mViewBind.recyclerView.adapter = mAdapter
        mAdapter.addOnItemChildClickListener(R.id.playImg) { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // A manual replay drops any queued streaming chunks and speaks the whole bubble text
            // in one synthesizer call. Afterwards onCompleted finds the queue empty and clears the
            // highlight, and once the session is finished no further wait is started.
            resultQueue.clear()
            play(item?.content.toString())
            mAdapter.setCurrent(position) // 高亮当前播放item
        }
        mAdapter.addOnItemChildClickListener(R.id.stopImg) { adapter, view, position ->
            stopPlay()
        }
        mViewBind.demoTv1.clickNoRepeat {
            mViewBind.contentEt.setText(mViewBind.demoTv1.text)
            sendTextChat()
        }
        mViewBind.demoTv2.clickNoRepeat {
            mViewBind.contentEt.setText(mViewBind.demoTv2.text)
            sendTextChat()
        }
        mViewBind.demoTv3.clickNoRepeat {
            mViewBind.contentEt.setText(mViewBind.demoTv3.text)
            sendTextChat()
        }
        mViewBind.sendBtn.clickNoRepeat { sendTextChat() }
        mViewBind.sendSpeechBtn.clickNoRepeat { sendSpeechChat() }
        mViewBind.micImg.clickNoRepeat { openSpeechLayoutAndStart() }
        mViewBind.closeSpeechImg.clickNoRepeat { closeSpeechLayout() }
        mViewBind.keyboardImg.clickNoRepeat { closeSpeechLayout() }
        mViewBind.startSpeechImg.clickNoRepeat {
            // 开始识别
            if (mIat?.isListening == true) return@clickNoRepeat
            startSpeech()
        }
        // Flips currentVersion (5.0 becomes 3.5 with the label "V3.5", anything else becomes 5.0
        // with the label "V4.0"). It then runs initSDK again, so a new LLM with the other domain
        // replaces the current instance.
        mViewBind.versionLayout.clickNoRepeat {
            lifecycleScope.launch(Dispatchers.Main) {
                // 切换版本
                currentVersion =
                    if (currentVersion == 5.0) {
                        mViewBind.versionTv.text = "V3.5"
                        3.5
                    } else {
                        mViewBind.versionTv.text = "V4.0"
                        5.0
                    }
                initSDK()
            }
        }
        // Any edit to the input hides the floating animation by moving it further toward the edge.
        mViewBind.contentEt.afterTextChange { hideAIAnimate() }
        initSDK()
        initSpeechSDK()
        setFloatingView()
    }

    override fun onStart() {
        super.onStart()
        // The VIP status is requested each time the screen starts. The answer arrives through the
        // observer in createObserver, which updates mVipStatus.
        mViewModel.getVipCheck()
    }

    /**
     * Initializes SparkChain. Only when the result is 0 does it build a new LLM with a five-turn
     * window memory and register llmCallbacks. On any other result llm keeps its previous value,
     * which is null on the first start, and send then returns without a message. The loading
     * indicator is dismissed on both paths.
     */
    fun initSDK() {
        showLoading()
        // SDK初始化，第一个参数为当前上下文，context；第二个参数为相关配置信息
        val result = SparkChain.getInst().init(applicationContext, App.sparkChainConfig)
        if (0 == result) {
            LogUtils.d("SDK初始化成功：$result")

            //配置LLM参数
            val llmConfig = LLMConfig.builder()
            // 配置LLM版本
            if (currentVersion == 5.0) {
                llmConfig.domain("generalv3")
            } else {
                llmConfig.domain("generalv3.5")
                llmConfig.url("ws(s)://spark-api.xf-yun.com/v3.5/chat")
            }
            val memory = Memory.windowMemory(5) // 配置多轮对话文本窗口大小为5
            llm = LLM(llmConfig, memory)// 初始化LLM实例

            llm!!.registerLLMCallbacks(llmCallbacks)
        } else {
            LogUtils.e("SDK初始化失败：其他错误:$result")
        }
        dismissLoading()
    }

    private fun initSpeechSDK() {
        // The speech utility is created before the recognizer and the synthesizer. Each factory
        // reports a nonzero init code only through a toast, and the returned object is stored
        // either way.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID")
        // 初始化识别无UI识别对象，使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this) { code ->
            if (code != 0) ToastUtils.showShort("初始化失败，错误码：" + code)
        }
        // 合成初始化
        mTts = SpeechSynthesizer.createSynthesizer(this) { code ->
            if (code != 0) ToastUtils.showShort("初始化失败，错误码：" + code)
        }
    }

    // 开始识别
    private fun startSpeech() {
        // Recording is refused while a reply is still streaming. Otherwise it stops any playback,
        // vibrates, clears the transcript view and buffer, applies the recognizer parameters and
        // starts listening with mRecognizerListener.
        if (sessionFinished) {
            // 停止当前可能还在播放的内容
            stopPlay()
            // 触发振动
            VibrateUtils.vibrate(100)
            // 开始动画
            mViewBind.speechTipsTv.text = "正在识别..."
            mViewBind.speechLoadingBar.visibility = View.VISIBLE
            mViewBind.startSpeechImg.playAnimation()
            // 清空内容
            mViewBind.speechContentTv.text = ""
            buffer.setLength(0); // 重置
            // 设置语音转写参数
            setIatParam()
            // 开始识别
            val ret = mIat!!.startListening(mRecognizerListener)
            if (ret != ErrorCode.SUCCESS) {
                ToastUtils.showShort("语音听写失败,错误码: $ret,请前往https://www.xfyun.cn/document/error-code查询解决方案")
            }
        } else {
            Toast.makeText(this, "AI助手正忙着回复呢，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    // 停止识别
    private fun stopSpeech() {
        // 结束动画
        mViewBind.speechTipsTv.text = "点击开始识别语音"
        mViewBind.speechLoadingBar.visibility = View.GONE
        mViewBind.startSpeechImg.pauseAnimation()
        // Runs after the final result and after an error, so the panel returns to its idle prompt
        // in both cases.
        mIat?.stopListening()
        mIat?.cancel()
    }

    // 检测权限，打开语音界面，开始语音识别
    private fun openSpeechLayoutAndStart() {
        // The panel opens only when RECORD_AUDIO is fully granted. If the user denies it and
        // chooses not to be asked again, the system permission screen is opened instead.
        checkAudioPermission {
            // 打开语音界面
            mViewBind.keyboardLayout.visibility = View.GONE
            mViewBind.speechLayout.visibility = View.VISIBLE
            // 清空语音内容
            mViewBind.speechContentTv.text = ""
            // 不遮挡输入键盘
            hideAIAnimate()
            // 开始识别
            startSpeech()
        }
    }

    /**
     * Switches back to keyboard input and abandons any recognition in progress. The transcript
     * shown is not sent.
     */
    private fun closeSpeechLayout() {
        mViewBind.keyboardLayout.visibility = View.VISIBLE
        mViewBind.speechLayout.visibility = View.GONE
        mIat?.stopListening()
        mIat?.cancel()
    }

    /**
     * Empty text is skipped without starting synthesis, so no onCompleted follows for it and the
     * chunk chain does not continue from here.
     */
    private fun play(content: String) {
        if (content.isEmpty()) return
        // 如果存在上次的音频文件，先删除
        val path: String = getExternalFilesDir("msc")!!.absolutePath
        // The previous tts.pcm is deleted, so the file written for this synthesis (its path is set
        // in setTtsParam) holds only this text.
        File("$path/tts.pcm").delete()
        // 设置合成参数
        setTtsParam()
        // 开始合成 合成监听器
        val ret: Int = mTts!!.startSpeaking(content, mTtsListener)
        if (ret != ErrorCode.SUCCESS) {
            ToastUtils.showShort("语音合成失败,错误码: $ret,请前往https://www.xfyun.cn/document/error-code查询解决方案")
        }
    }

    // 开始播放
    private fun startPlay() {
        // Highlights the newest item, which is the receive bubble while a reply is streaming.
        mAdapter.setCurrent(mAdapter.itemCount - 1)
        // The IO coroutine blocks on take() until a chunk arrives. Together with onCompleted, this
        // plays queued chunks one after another in arrival order. If no chunk ever arrives, the
        // coroutine stays parked until it is replaced or the activity is destroyed.
        playJob?.cancel()
        // Cancelling first leaves at most one coroutine waiting on the queue. runInterruptible
        // lets that cancel interrupt a take that is blocked.
        playJob = lifecycleScope.launch(Dispatchers.IO) {
            // 使用 take() 方法从队列中取出元素
            val element = runInterruptible { resultQueue.take() }
            play(element)
        }
    }

    // 停止播放
    private fun stopPlay() {
        // Stops the synthesizer and clears the highlight. The queue and any waiting playJob are
        // not touched.
        mTts?.stopSpeaking()
        mAdapter.setCurrent(-1)
    }

    // 发送文字聊天
    fun sendTextChat() {
        // A text send turns off speech queuing for the next reply, even when the input then turns
        // out to be empty.
        isSpeechChat = false
        val content = mViewBind.contentEt.text.toString()
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入内容！")
            return
        }
        send(content)
    }

    // 发送语音聊天
    private fun sendSpeechChat() {
        isSpeechChat = true
        val content = mViewBind.speechContentTv.text.toString()
        if (content.isEmpty()) {
            ToastUtils.showShort("您没有讲话哦！")
            return
        }
        send(content)
    }

    /**
     * The checks run in order: quota first, then whether a reply is still running, then whether an
     * LLM exists. The UI updates are posted only after arun has accepted the request.
     */
    private fun send(content: String) {
        if (!vipCheck()) return // 登录检测
        if (sessionFinished) { // 做会话是否结束的判断(大模型没结束之前，不允许发送下次请求)
            if (llm == null) return
            // Cleared before asking, since the answer (or error) may come back on the SDK's thread before arun
            // returns; a failed arun sets it back, so the user can send again.
            sessionFinished = false
            // 开始聊天
            val ret = llm!!.arun(content, "myContext")//执行异步查询
            if (ret != 0) {
                LogUtils.e("SparkChain failed:\n$ret")
                sessionFinished = true
                return
            }
            // 确保这段代码在主线程中执行
            runOnUiThread {
                // 停止之前可能的语音
                mTts?.stopSpeaking()
                // Stops leftover speech and empties the queue before the user bubble is added, so
                // the bubble that status 0 creates lands after it.
                resultQueue.clear()
                mViewBind.demoLayout.visibility = View.GONE
                // 用户输入内容添加，类型TYPE_SEND代表是属于用户问话
                mAdapter.add(ChatBean(content, ChatAdapter.TYPE_SEND))
                // 并清空输入框
                mViewBind.contentEt.setText("")
                mViewBind.speechContentTv.text = ""
                //定位到最新一条数据
                mViewBind.recyclerView.scrollToPosition(mAdapter.itemCount - 1);
            }
        } else {
            Toast.makeText(this, "AI助手正忙着回复呢，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    // vip检测 false阻断了程序继续执行
    fun vipCheck(): Boolean {
        // Guests and signed-in users share one counter. Each of the first ten calls (count 0 to 9)
        // increments it and passes. At 10, guests are told the trial is over, and signed-in users
        // pass only when mVipStatus is not 0, 1 or 2. For example, a count of 9 is saved as 10 and
        // the call returns true, and the next call is then blocked unless the status is, say, 3.
        if (CacheUtil.isGuest()) {
            if (CacheUtil.getAICount() < 10) {
                CacheUtil.setAICount(CacheUtil.getAICount() + 1)
                return true
            } else {
                showConfirm(this, "提示", "您的试用已结束，请登录并购买我们的产品后再使用",
                    confirmBtnText = "去登录", onConfirm = {}, onCancel = {})
                return false
            }
        } else {
            if (CacheUtil.getAICount() < 10) {
                CacheUtil.setAICount(CacheUtil.getAICount() + 1)
                return true
            } else {
                // Status 0 or 1 offers the purchase screen through VipActivity.actionStart, status
                // 2 asks the user to register, and in both cases false stops the send.
                return if (mVipStatus == 0 || mVipStatus == 1) {
                    showConfirm(this, "提示", "您还未购买AI助教，请先购买后再使用",
                        confirmBtnText = "去购买", onConfirm = {
                            VipActivity.actionStart(this, "2000")
                        }, onCancel = {})
                    false
                } else if (mVipStatus == 2) { // 未登记信息
                    showConfirm(this, "提示", "您还未登记客户信息，请先登记后再来使用",
                        confirmBtnText = "去登记", onConfirm = {}, onCancel = {})
                    false
                } else {
                    true
                }
            }
        }
    }

    // 检测权限
    private fun checkAudioPermission(onGranted: () -> Unit) {
        // 申请录音权限
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                // A partial grant does not start recording. onGranted runs only when allGranted is
                // true.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) onGranted.invoke()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@AIChatActivity, permissions)
                    }
                }
            })
    }

    //语音识别配置
    private fun setIatParam() {
        // 清空参数
        mIat!!.setParameter(SpeechConstant.PARAMS, null)
        // 设置听写引擎
        mIat!!.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        // 设置返回结果格式
        mIat!!.setParameter(SpeechConstant.RESULT_TYPE, "plain")
        // 设置语言
        mIat!!.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
        // 设置语言区域
        mIat!!.setParameter(SpeechConstant.ACCENT, "mandarin")
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理 单位：ms
        mIat!!.setParameter(SpeechConstant.VAD_BOS, "10000")
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音 单位：ms
        mIat!!.setParameter(SpeechConstant.VAD_EOS, "1000")
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat!!.setParameter(SpeechConstant.ASR_PTT, "0")
        // 设置音频保存格式
        mIat!!.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
        // 设置音频保存路径
        mIat!!.setParameter(
            SpeechConstant.ASR_AUDIO_PATH,
            getExternalFilesDir("msc")!!.absolutePath + "/iat.wav"
        )
    }

    // 语音合成配置
    private fun setTtsParam() {
        // 清空参数
        mTts!!.setParameter(SpeechConstant.PARAMS, null)
        // 根据合成引擎设置相应参数
        mTts!!.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        mTts!!.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1")
        // 设置合成发音人
        mTts!!.setParameter(SpeechConstant.VOICE_NAME, "xiaoqi")
        // 播放时不请求音频焦点
        mTts!!.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false")
        // 设置音频保存格式和路径
        mTts!!.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm")
        // This is the tts.pcm file that play deletes before each synthesis.
        mTts!!.setParameter(
            SpeechConstant.TTS_AUDIO_PATH,
            getExternalFilesDir("msc")!!.absolutePath + "/tts.pcm"
        )
    }

    // 滑动到最底部
    fun scrollToEnd() {
        // Scrolls 500 pixels down from the current position instead of jumping to the last item.
        // It runs on every streamed chunk, so the list keeps following a growing bubble.
        mViewBind.recyclerView.scrollBy(0, 500)
    }

    /**
     * Time of ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var downTime = 0L

    //记录手指的最后一个位置
    private var lastX = 0f
    private var lastY = 0f

    //记录AI动画是否隐藏
    private var isAIAnimateHide = false

    /**
     * When false, the floating view consumes every touch without moving or toggling.
     */
    var mIsTouchable = true

    private fun setFloatingView() {
        mViewBind.aiFloatView.setOnTouchListener { _, event ->
            if (!mIsTouchable) return@setOnTouchListener true

            // Every event is consumed. On MOVE, x follows the finger freely while y is clamped to
            // between 0 and the screen height minus the view height; with a screen of 2000 and a
            // view of 200, a drag to y = 1900 ends at 1800. An UP less than 100 ms after DOWN
            // counts as a tap that toggles the hidden state, and a longer press snaps to the edge.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = event.downTime
                    lastX = event.rawX
                    lastY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // 移动View
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    val newX = mViewBind.aiFloatView.x + dx
                    var newY = mViewBind.aiFloatView.y + dy

                    if (newY < 0) {
                        newY = 0f
                    } else if (newY > getScreenHeight(this) - mViewBind.aiFloatView.height) {
                        newY = (getScreenHeight(this) - mViewBind.aiFloatView.height).toFloat()
                    }
                    mViewBind.aiFloatView.x = newX
                    mViewBind.aiFloatView.y = newY
                    lastX = event.rawX
                    lastY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    // 判断是处理拖动还是单击事件
                    if (event.eventTime - downTime < 100) {
                        // 判断动画是否隐藏
                        if (isAIAnimateHide) {
                            showAIAnimate()
                        } else {
                            hideAIAnimate()
                        }
                    } else { // 处理拖动事件
                        // 吸边
                        snapToEdge()
                    }
                }
            }
            return@setOnTouchListener true
        }
    }


    /**
     * The target is the right edge: x is the screen width minus the view width, and y stays where
     * it is. When hidden, x moves further right by half the animation view's width; with a width
     * of 1080, a view of 200 and an animation width of 160, that gives 880 when shown and 960 when
     * hidden. The move animates over 300 ms.
     */
    private fun snapToEdge() {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        var newX = screenWidth - mViewBind.aiFloatView.width.toFloat()
        val newY: Float = mViewBind.aiFloatView.y

        if (isAIAnimateHide) {
            // 距离边界一半向内距离
            newX += (mViewBind.animationView.width / 2).toFloat()
        }
        // 设置动画
        mViewBind.aiFloatView.animate()
            .x(newX)
            .y(newY)
            .setDuration(300)
            .start()
    }

    private fun hideAIAnimate() {
        isAIAnimateHide = true
        // The flag is set at once, while the snap is posted through lifecycleScope on the main
        // thread and so reads the new flag.
        lifecycleScope.launch(Dispatchers.Main) {
            // 按隐藏状态重新吸边
            snapToEdge()
        }
    }

    private fun showAIAnimate() {
        isAIAnimateHide = false
        lifecycleScope.launch(Dispatchers.Main) {
            // 按显示状态重新吸边
            snapToEdge()
        }
    }

    /**
     * mVipStatus stays 0 until the first vip check response is parsed through
     * VipUtils.checkVipStatus.
     */
    override fun createObserver() {
        // 获取检测信息
        mViewModel.vipCheckResponse.observe(this) { resultState ->
            parseState(resultState, { mVipStatus = VipUtils.checkVipStatus(it) })
        }
    }

    /**
     * Stops and destroys the synthesizer, cancels and destroys the recognizer, and uninitializes
     * SparkChain before the base teardown. A waiting playJob belongs to lifecycleScope, which is
     * cancelled when the activity is destroyed.
     */
    override fun onDestroy() {
        mTts?.stopSpeaking()
        // 退出时释放连接
        mTts?.destroy()
        mIat?.cancel()
        mIat?.destroy()
        SparkChain.getInst().unInit()

        super.onDestroy()
    }
}
