/*
 * Plain holder for one removable volume's name, ids and byte sizes.
 */
package com.alnovia.auto.systemuiplugin.usb;

//U盘信息
class UsbDeviceInfo {
    String name;
    String storageVolId = "";//用于卸载设备，findVolumeById
    String id = "";
    long availableSize = 0L;//可用空间
    long totalSize = 0L;//总大小

    public UsbDeviceInfo() {}
}
