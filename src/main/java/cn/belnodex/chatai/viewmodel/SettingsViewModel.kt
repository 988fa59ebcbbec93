/*
 * View model for settings that adds nothing to BaseViewModel.
 */
package cn.belnodex.chatai.viewmodel

class SettingsViewModel : BaseViewModel()
