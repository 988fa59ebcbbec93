package unnamed

import cn.belnodex.chatai.viewmodel.BaseViewModel

/**
 * The view model of RootChatFragment, shared with its activity; it holds no state of its own.
 */
class RootViewModel : BaseViewModel()
