/*
 * Uploads one local file as multipart form data with a urltype field and a filedata file part,
 * then posts the outcome to upLoadResponse.
 */
package net.dorrenia.mysmartcampus.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.UpLoadBean
import net.dorrenia.mysmartcampus.network.NetworkApi
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UpLoadViewModel : BaseViewModel() {
    val upLoadResponse = MutableLiveData<ResultState<UpLoadBean>>()

    fun upLoad(filePath: String, isBackAbsoluteUrl: Boolean = true) {
        // The trailing arguments to request turn on a loading dialog with the upload message while
        // the call runs.
        request({
            // The default true sends urltype "1", and false sends "2".
            val urlType = when (isBackAbsoluteUrl) {
                true -> "1"
                false -> "2"
            }
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("urltype", urlType)
            val file = File(filePath)
            val fileBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            builder.addFormDataPart("filedata", file.name, fileBody)
            // The API takes the list of parts rather than the whole built body.
            val parts = builder.build().parts
            NetworkApi.INSTANCE.apiService.upload(parts)
        }, upLoadResponse, true, "正在上传中,请稍后...")
    }

}
