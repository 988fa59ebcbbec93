/*
 * Collects the server request paths as string constants, covering login, home, chat, prompts,
 * orders, feedback, user accounts and configuration. Because each one is declared with const val,
 * it is a compile-time constant that can also be used as an annotation argument.
 */
package cn.belnodex.chatai.constant

/**
 * api接口汇总
 */
object API {

    /**
     * Unlike every other constant in this object, this value has no leading slash, so it is not a
     * request path like the rest.
     */
    const val CODE = "code"

    // 登录
    const val LOGIN = "/login/login"

    //首页
    const val HOME = "/index/home"

    //全部问题列表
    const val QUESTION_LIST = "/ability/ability"

    // 问答
    const val CHAT = "/chat/chat"

    //检查更新
    const val UPDATE_INFO = "/update/softUpdate"

    //oss配置
    const val OSS_INFO = "/config/ossConfig"

    //清除对话下问题
    const val CLEAR_CHAT = "/chat/clearChat"

    //个人信息
    const val USER_DETAIL = "/user/userDetail"

    //客户端配置
    const val CLIENT_CONFIG = "/config/systemConfig"

    //赠送次数
    const val ADD_TRIAL_COUNT = "/user/addTrial"

    //获取商品列表
    const val GOODS_LIST = "/good/good"

    //生成订单
    const val MAKE_ORDER = "/order/createOrder"

    //查询订单详情
    const val ORDER_DETAIL = "/order/orderDetail"

    //注销账号
    const val DELETE_ACCOUNT = "/user/cancelUser"

    //点赞prompt
    const val LIKE_PROMPTS = "/tip/like"

    //收藏prompt
    const val FAVORITE_PROMPTS = "/tip/collection"

    //提交问答
    const val ABILITY_CHAT = "/ability/chat"

    //获取prompt列表
    const val PROMPTS_LIST = "/tip/tip"

    //获取prompt详情
    const val PROMPTS_DETAIL = "/tip/tipDetail"

    //获取收藏prompt列表
    const val FAVORITE_LIST = "/tip/collectionList"

    //获取反馈列表
    const val FEEDBACK_LIST = "/feedback/feedback"

    //提交反馈
    const val FEEDBACK = "/feedback/addFeedBack"

    //使用功能数统计
    const val USE_FEATURE = "/useFeature"

    //绑定推送设备号
    const val BIND_PUSH_ID = "/user/bindPushId"
}
