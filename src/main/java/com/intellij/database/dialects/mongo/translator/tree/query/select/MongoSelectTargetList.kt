package com.intellij.database.dialects.mongo.translator.tree.query.select

/** The select list: its options (DISTINCT …) and targets; no targets for {@code *}. */
class MongoSelectTargetList(val options: List<String>, val targets: List<IMongoSelectTarget>)
