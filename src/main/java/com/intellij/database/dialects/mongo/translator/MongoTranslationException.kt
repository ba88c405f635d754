package com.intellij.database.dialects.mongo.translator

/** A statement that can't be translated: the reason, and the offset in the file of the part at fault. */
class MongoTranslationException(message: String, val offset: Int) : RuntimeException(message)
