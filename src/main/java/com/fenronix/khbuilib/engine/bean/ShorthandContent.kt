package com.fenronix.khbuilib.engine.bean

/**
 * One shorthand (speech to text) segment of a meeting: who said it, the recognised text and its
 * translation, and when.
 */
class ShorthandContent(
    val confId: String,
    val userId: String,
    val userNickname: String,
    val srcContent: String,
    val srcLanguage: String,
    val targetContent: String,
    val targetLanguage: String,
    val ts: Long
)
