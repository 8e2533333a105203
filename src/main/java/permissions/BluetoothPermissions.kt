package permissions

/** Gap: the print click handler (LantaNiaClickHandler) makes one before it checks the Bluetooth permissions; it holds nothing. */
class BluetoothPermissions
