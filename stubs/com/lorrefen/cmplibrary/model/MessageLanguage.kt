/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. Language of the consent message.
 */
package com.lorrefen.cmplibrary.model

enum class MessageLanguage {
    GERMAN
}
