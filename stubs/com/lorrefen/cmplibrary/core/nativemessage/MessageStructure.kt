/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. Only named in SpClient.onNativeMessageReady; the stand-in shows no native messages.
 */
package com.lorrefen.cmplibrary.core.nativemessage

class MessageStructure
