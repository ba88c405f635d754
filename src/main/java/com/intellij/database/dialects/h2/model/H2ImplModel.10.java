package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    private int myHashCode;
    /**
     * The root packs two properties into one byte: a boolean at shift 2 (mask 0x4) and a nullable
     * enum at shift 0 (mask 0x3). Two bits leave room for null plus up to three enum values.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | 
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

      static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
          private int myHashCode;
          private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

          static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
              private int myHashCode;
              private @Nullable String myComment = null;
              private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
              static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

              static final class LightRoutine extends BaseModel.LightBaseRegularElement implements H2Routine {
              }
              static final class LightSequence extends BaseModel.LightBaseRegularElement implements H2Sequence {
                  private int myHashCode;
                  static final BasicMetaReference<H2Sequence, ?>[] _REFERENCES = null;

                  /**
                   * The stored hash is only a cached slot that callers set. Nothing here computes
                   * it.
                   */
                  protected void setStoredHashCode(int hashCode) {
                    myHashCode = hashCode;
                  }

                  public int getStoredHashCode() {
                    return myHashCode;
                  }

                  @Override
                  public ObjectKind getKind() {
                    return ObjectKind.SEQUENCE;
                  }

                  @Override
                  public @Nullable String getRealName() {
                    return H2GeneratedModelUtil.getRealName(this);
                  }

                  @Override
                  public @Nullable String getNaturalName() {
                    return H2GeneratedModelUtil.getNaturalName(this);
                  }

                  /**
                   * This light element has no parent, schema or database; these always return
                   * null. Callers must not assume the element is attached to a tree.
                   */
                  @Override
                  public Schema getParent() {
                    return null;
                  }

                  @Override
                  public ModNamingIdentifyingFamily<H2Sequence> getParentFamily() {
                    return null;
                  }

                  @Override
                  public @NotNull String identity() {
                    // The no-argument form includes surrogate names in the identity.
                    return identity(true);
                  }

                  @Override
                  public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                    return H2GeneratedModelUtil.getPredecessors(this);
                  }

                  @Override
                  public boolean isElementSurrogate() {
                    return H2GeneratedModelUtil.isElementSurrogate(this);
                  }

                  public int getDisplayOrder(@NotNull BasicElement other) {
                    // An element that is not a sequence gets 0, meaning no ordering relative to
                    // this one. Ordering between two sequences is delegated.
                    return other instanceof H2Sequence ? H2GeneratedModelUtil.getDisplayOrder(this, (H2Sequence)other) : 0;
                  }

                  @Override
                  public @NotNull String identity(boolean includingSurrogate) {
                    return H2GeneratedModelUtil.identity(this, includingSurrogate);
                  }

                  @Override
                  public BasicDatabase getDatabase() {
                    return null;
                  }

                  @Override
                  public H2Schema getSchema() {
                    return null;
                  }

                  /**
                   * Sequences have no child families, so these lists are always empty, in keeping
                   * with hasChildren returning false.
                   */
                  @Override
                  public @NotNull List<ObjectKind> getFamilyKinds() {
                    return Collections.emptyList();
                  }

                  @Override
                  public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                    return Collections.emptyList();
                  }

                  @Override
                  public @NotNull String getDisplayName() {
                    return H2GeneratedModelUtil.getDisplayName(this);
                  }

                  /**
                   * Six boolean flags share this byte, one bit each: AutoCreated bit 0 (0x1),
                   * Cycled bit 1 (0x2), Outdated bit 2 (0x4), NameQuoted bit 3 (0x8), NameScripted
                   * bit 4 (0x10), NameSurrogate bit 5 (0x20). Each getter and setter must use the
                   * same shift and mask pair, or one flag will read or overwrite another. For
                   * example, setting Cycled and NameQuoted gives 0x2 | 0x8 = 0x0A.
                   */
                  private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | 
                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20));

                  @Override
                  public boolean isAutoCreated() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
                  }

                  @Override
                  public void setAutoCreated(boolean autoCreated) {
                    // Every setter checks the frozen state before it writes, so a frozen element
                    // rejects all changes.
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 0x1);
                  }

                  private long myCacheSize = 32L;

                  @Override
                  public long getCacheSize() {
                    return myCacheSize;
                  }

                  @Override
                  public void setCacheSize(long cacheSize) {
                    checkFrozen();
                    myCacheSize = cacheSize;
                  }

                  private @Nullable String myComment = null;

                  @Override
                  public @Nullable String getComment() {
                    return myComment;
                  }

                  @Override
                  public void setComment(@Nullable String comment) {
                    checkFrozen();
                    // Comments and names go through deduplication so that equal strings can share
                    // one instance. Null comments are allowed and mean "no comment".
                    myComment = H2ImplModel.deduplicateNullable(comment);
                  }

                  @Override
                  public boolean isCycled() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
                  }

                  @Override
                  public void setCycled(boolean cycled) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 1, 0x2);
                  }

                  private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

                  @Override
                  public @NotNull String getName() {
                    return myName;
                  }

                  @Override
                  public void setName(@NotNull String name) {
                    checkFrozen();
                    // The name must not be null. An unnamed element holds the NO_NAME placeholder
                    // instead.
                    myName = H2ImplModel.deduplicate(name);
                  }

                  @Override
                  public boolean isNameQuoted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
                  }

                  @Override
                  public void setNameQuoted(boolean nameQuoted) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x8);
                  }

                  @Override
                  public boolean isNameScripted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
                  }

                  @Override
                  public void setNameScripted(boolean nameScripted) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0x10);
                  }

                  @Override
                  public boolean isNameSurrogate() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
                  }

                  @Override
                  public void setNameSurrogate(boolean nameSurrogate) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0x20);
                  }

                  private long myObjectId = Long.MIN_VALUE;

                  @Override
                  public long getObjectId() {
                    return myObjectId;
                  }

                  @Override
                  public void setObjectId(long objectId) {
                    checkFrozen();
                    myObjectId = objectId;
                  }

                  @Override
                  public boolean isOutdated() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
                  }

                  @Override
                  public void setOutdated(boolean outdated) {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x4);
                  }

                  private @NotNull SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

                  @Override
                  public @NotNull SequenceIdentity getSequenceIdentity() {
                    return mySequenceIdentity;
                  }

                  @Override
                  public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
                    checkFrozen();
                    mySequenceIdentity = sequenceIdentity;
                  }

                  /**
                   * Only values that differ from their defaults are written, so an element with
                   * all defaults exports nothing. Each default tested here must match the fallback
                   * in importProperties and the default in _PROPERTIES, or a round trip through
                   * export and import will change the value.
                   */
                  @Override
                  public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                    boolean AutoCreated = isAutoCreated();
                    if (AutoCreated) {
                      consumer.accept("AutoCreated", PropertyConverter.export(AutoCreated));
                    }
                    long CacheSize = getCacheSize();
                    // 32 is the default cache size. It is also the field initializer, the import
                    // fallback and the _PROPERTIES default, so all four must change together.
                    if (CacheSize != 32L) {
                      consumer.accept("CacheSize", PropertyConverter.export(CacheSize));
                    }
                    String Comment = getComment();
                    if (Comment != null) {
                      consumer.accept("Comment", PropertyConverter.export(Comment));
                    }
                    boolean Cycled = isCycled();
                    if (Cycled) {
                      consumer.accept("Cycled", PropertyConverter.export(Cycled));
                    }
                    String Name = getName();
                    // The placeholder name is treated as absent. Import restores it when the key
                    // is missing, so omitting it here loses nothing.
                    if (Name != null && !H2ImplModel.eq(Name, ModelConsts.NO_NAME)) {
                      consumer.accept("Name", PropertyConverter.export(Name));
                    }
                    boolean NameQuoted = isNameQuoted();
                    if (NameQuoted) {
                      consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
                    }
                    boolean NameScripted = isNameScripted();
                    if (NameScripted) {
                      consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
                    }
                    boolean NameSurrogate = isNameSurrogate();
                    if (NameSurrogate) {
                      consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
                    }
                    long ObjectId = getObjectId();
                    // Long.MIN_VALUE means "no object id". A real id equal to Long.MIN_VALUE could
                    // not be told apart from unset and would not survive export.
                    if (ObjectId != Long.MIN_VALUE) {
                      consumer.accept("ObjectId", PropertyConverter.export(ObjectId));
                    }
                    boolean Outdated = isOutdated();
                    if (Outdated) {
                      consumer.accept("Outdated", PropertyConverter.export(Outdated));
                    }
                    SequenceIdentity sequenceIdentity = getSequenceIdentity();
                    // UNKNOWN is the default identity and is not written. Import maps a missing
                    // key back to UNKNOWN.
                    if (sequenceIdentity != null && !H2ImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
                      consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                    }
                  }

                  @Override
                  public void importProperties(@NotNull NameValueGetter<String> _properties) {
                    importProperties(this, _properties);
                  }

                  /**
                   * Every property is assigned, including the ones missing from the input, which
                   * are reset to their defaults. Importing into an existing element therefore
                   * clears any value the getter does not supply instead of keeping it. Each setter
                   * calls checkFrozen, so this fails on a frozen element.
                   */
                  static void importProperties(@NotNull H2Sequence _obj, @NotNull NameValueGetter<String> _properties) {
                    String AutoCreated = _properties.get("AutoCreated");
                    String CacheSize = _properties.get("CacheSize");
                    String Comment = _properties.get("Comment");
                    String Cycled = _properties.get("Cycled");
                    String Name = _properties.get("Name");
                    String NameQuoted = _properties.get("NameQuoted");
                    String NameScripted = _properties.get("NameScripted");
                    String NameSurrogate = _properties.get("NameSurrogate");
                    String ObjectId = _properties.get("ObjectId");
                    String Outdated = _properties.get("Outdated");
                    String sequenceIdentity = _properties.get("SequenceIdentity");
                    // The order of the setters does not matter, because each one writes only its
                    // own field or its own bit.
                    _obj.setAutoCreated(AutoCreated != null ? PropertyConverter.importBoolean(AutoCreated) : false);
                    _obj.setCacheSize(CacheSize != null ? PropertyConverter.importLong(CacheSize) : 32L);
                    _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
                    _obj.setCycled(Cycled != null ? PropertyConverter.importBoolean(Cycled) : false);
                    _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
                    _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
                    _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
                    _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
                    _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
                    _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
                    _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
                  }

                  public boolean hasChildren() {
                    return false;
                  }

                  /**
                   * The metadata entries mirror the accessors and defaults above, listed
                   * alphabetically by property. The last constructor argument is true only for
                   * AutoCreated, ObjectId and Outdated.
                   */
                  static final BasicMetaProperty<H2Sequence, ?>[] _PROPERTIES = new BasicMetaProperty[] {
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        AUTO_CREATED, 
                        false,
                        H2Sequence::isAutoCreated,
                        (obj, value) -> obj.setAutoCreated(value), 
                        true
                      ),
                    new BasicMetaProperty<H2Sequence, Long>(
                        CACHE_SIZE, 
                        32L,
                        BasicSequence::getCacheSize,
                        (obj, value) -> obj.setCacheSize(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, String>(
                        COMMENT, 
                        null,
                        BasicNamedElement::getComment,
                        (obj, value) -> obj.setComment(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        CYCLED, 
                        false,
                        BasicSequence::isCycled,
                        (obj, value) -> obj.setCycled(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, String>(
                        NAME, 
                        ModelConsts.NO_NAME,
                        BasicNamedElement::getName,
                        (obj, value) -> obj.setName(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        NAME_QUOTED, 
                        false,
                        BasicNamedElement::isNameQuoted,
                        (obj, value) -> obj.setNameQuoted(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        NAME_SCRIPTED, 
                        false,
                        BasicNamedElement::isNameScripted,
                        (obj, value) -> obj.setNameScripted(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        NAME_SURROGATE, 
                        false,
                        BasicNamedElement::isNameSurrogate,
                        (obj, value) -> obj.setNameSurrogate(value), 
                        false
                      ),
                    new BasicMetaProperty<H2Sequence, Long>(
                        OBJECT_ID, 
                        Long.MIN_VALUE,
                        BasicIdentifiedElement::getObjectId,
                        (obj, value) -> obj.setObjectId(value), 
                        true
                      ),
                    new BasicMetaProperty<H2Sequence, Boolean>(
                        OUTDATED, 
                        false,
                        BasicElement::isOutdated,
                        (obj, value) -> obj.setOutdated(value), 
                        true
                      ),
                    new BasicMetaProperty<H2Sequence, SequenceIdentity>(
                        SEQUENCE_IDENTITY, 
                        SequenceIdentity.UNKNOWN,
                        BasicSequence::getSequenceIdentity,
                        (obj, value) -> obj.setSequenceIdentity(value), 
                        false
                      )
                  };

              }
          }
      }
  }
}
