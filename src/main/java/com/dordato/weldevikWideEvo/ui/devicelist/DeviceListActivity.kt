package com.dordato.weldevikWideEvo.ui.devicelist

import app.main.BaseActivity

/**
 * The device list screen, opened as the only screen left in the task when the camera connection
 * is lost (from device info and favourite registration). Its layout and list come with the
 * device-connection job; for now it is the screen those dialogs hand over to.
 */
class DeviceListActivity : BaseActivity()
