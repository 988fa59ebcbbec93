/*
 * Loads the feature catalogue from the core repository on the IO dispatcher, flattens it into one
 * list where each category's title entry comes before its features, and publishes it with loading
 * and page status. The role list is derived from that same LiveData, so it changes whenever a new
 * feature list is posted. A praise request stores success in MMKV, posts the praise status and
 * refetches user details. A non-zero status shows its message as a toast instead. A flag set while
 * check mode filters features lets a later mode change trigger a reload.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.network.response.RoleResp
import cn.belnodex.chatai.repository.ICommonRepository
import cn.belnodex.chatai.repository.ICoreRepository
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import cn.belnodex.chatai.repository.impl.CoreRepositoryImpl
import cn.belnodex.chatai.repository.impl.UserRepositoryImpl
import com.blankj.utilcode.util.SizeUtils
import com.drake.statelayout.Status
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeatureListViewModel : BaseViewModel() {
    /**
     * 赞扬状态
     */
    private val _praiseStatus = MutableLiveData<Boolean>()
    val praiseStatus: LiveData<Boolean> get() = _praiseStatus

    /**
     * 所有问题
     */
    private val _allQuestionList = MutableLiveData<List<FeatureResp.Feature>>()
    val allQuestionList: LiveData<List<FeatureResp.Feature>> get() = _allQuestionList

    /**
     * 角色列表：功能列表的每个功能是一个角色(助手的对话以功能 id 作 role_id)，分类名为标题
     */
    val roleList: LiveData<List<RoleResp.Role>> = allQuestionList.map { list ->
        // Roles made from features are the app's own (type 1), never a user's role (type 2).
        list.map {
            // Category title entries become role title entries and every other feature becomes a
            // role from its id, icon and title, keeping the list order.
            if (it is FeatureResp.FeatureTitle) RoleResp.RoleTitle(it.featureTitle)
            else RoleResp.Role(it.id, it.icon, it.title, 1)
        }
    }

    /**
     * 被删除角色的 id
     */
    private val _deleteRoleId = MutableLiveData<Int>()
    val deleteRoleId: LiveData<Int> get() = _deleteRoleId

    /**
     * 角色页是否可见
     */
    private var roleListVisible = false

    private val coreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }

    private val commonRepository: ICommonRepository by lazy { CommonRepositoryImpl() }

    private val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    /**
     * 赞扬我们获得问答次数
     */
    fun addTrialCountWhenPraised() = viewModelScope.launch {
        // A null response ends the coroutine with no state change, after the exception handler has
        // run.
        val rep = commonRepository.addTrialCountWhenPraised {
            RequestExceptionHandlerImpl.getInstance().onException(it)
        }?: return@launch

        if(rep.status == 0) {
            // The flag is written before the status is posted, so observers reading MMKV already
            // see it.
            MMKV.defaultMMKV().encode("HAS_PRAISED", true)
            _praiseStatus.postValue(true)

            userRepository.userDetailByServer()
        }
        else  {
            showToastMsg(rep.msg)
        }
    }

    /**
     * 审核模式下是否过滤过问题
     */
    private var needsCheckModeRefresh = false

    /**
     * 问答 所有问题列表
     */
    fun featureList() = viewModelScope.launch(Dispatchers.IO) {
        val rep = coreRepository.featureList {
            RequestExceptionHandlerImpl.getInstance().onException(it)
        }

        // Loading is cleared before the null check, so it ends on both the error and success
        // paths.
        _isLoading.postValue(false)

        rep ?: return@launch _pageStatus.postValue(Status.ERROR)

        //审核模式下过滤 showType 为 2 的问题
        val list = mutableListOf<FeatureResp.Feature>()
        val padding = SizeUtils.dp2px(10f)
        rep.rows.forEach { cate ->
            if(MMKV.defaultMMKV().checkModel()) {
                needsCheckModeRefresh = true
                cate.featureList.removeIf { it.showType == 2 }
            }

            // Spacing follows a three-column pattern that restarts in each category: with padding
            // p, index 0 gets p left and p/2 right, index 1 gets p/2 on both sides, index 2 gets
            // p/2 left and p right, and index 3 starts over. p/2 uses integer division.
            cate.featureList.forEachIndexed { index, feat ->
                when(index % 3) {
                    0 -> {
                        feat.itemLeft = padding
                        feat.itemRight = padding / 2
                    }
                    1 -> {
                        feat.itemLeft = padding / 2
                        feat.itemRight = padding / 2
                    }
                    2 -> {
                        feat.itemLeft = padding / 2
                        feat.itemRight = padding
                    }
                }
            }
            list += FeatureResp.FeatureTitle(cate.classifyName)
            list += cate.featureList
        }

        _allQuestionList.postValue(list)
        _pageStatus.postValue(Status.CONTENT)
    }

    /**
     * 退出审核模式且之前过滤过问题时 刷新数据
     */
    fun refreshDataWhenCheckModeChanged(checkMode: Boolean) {
        // A reload happens only when leaving check mode after a filter was applied. Otherwise the
        // call does nothing.
        if(!checkMode && needsCheckModeRefresh) {
            featureList()
        }
    }

    fun refresh() = featureList()

    /**
     * The program holds no role API, so the role only leaves the shown list.
     */
    fun deleteRole(id: Int) {
        // This uses setValue, so the call must be made on the main thread.
        _deleteRoleId.value = id
    }

    fun setVisible(visible: Boolean) {
        roleListVisible = visible
    }
}
