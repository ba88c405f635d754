package com.intellij.database.dialects.mongo.translator.tree.query.select

/** An item of a select list. */
interface IMongoSelectTarget
