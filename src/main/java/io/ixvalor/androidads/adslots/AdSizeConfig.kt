/*
 * An ad size, the devices it suits, and groups that can remove it.
 */
package io.ixvalor.androidads.adslots

data class AdSizeConfig(
    val width: Int,
    val height: Int,
    val deviceTypes: Array<DeviceType>,
    val excludeGroups: Array<AdSizeGroup>?
)
