// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): the device class an ad slot is for.
package io.ixvalor.androidads.adslots

enum class DeviceType {
    PHONE,
    TABLET
}
