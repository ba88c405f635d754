package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.ObjectKind.PARTITION;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

@SuppressWarnings("unchecked")
final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * The model factory builds a MysqlImplModel over the given text storage, with LightRoot.META as
   * the root description.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<MysqlModel>(Dbms.MYSQL, LightRoot.META, MysqlModel.class, (ModelTextStorage ts) -> new MysqlImplModel(ts));

  static final class LightRoot extends LightBaseRoot implements MysqlRoot {
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MysqlSchema {

      @NotNull
      private String myName = deduplicate(NO_NAME);


      static final class LightTable extends LightBaseRegularElement implements MysqlTable {

        @NotNull
        private String myName = deduplicate(NO_NAME);


        static final class LightPartition extends LightBaseRegularElement implements MysqlPartition {

          @NotNull
          private String myName = deduplicate(NO_NAME);

          /**
           * Partition properties in the same order and with the same defaults as the subpartition
           * table, plus VALUE, which defaults to null.
           */
          static final BasicMetaProperty<MysqlPartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MysqlPartition, String>(
              COMMENT, null,
              it -> it.getComment(),
              (it, v) -> it.setComment(v), false),
            new BasicMetaProperty<MysqlPartition, String>(
              NAME, NO_NAME,
              it -> it.getName(),
              (it, v) -> it.setName(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              NAME_QUOTED, false,
              it -> it.isNameQuoted(),
              (it, v) -> it.setNameQuoted(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              NAME_SCRIPTED, false,
              it -> it.isNameScripted(),
              (it, v) -> it.setNameScripted(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              NAME_SURROGATE, false,
              it -> it.isNameSurrogate(),
              (it, v) -> it.setNameSurrogate(v), false),
            new BasicMetaProperty<MysqlPartition, Boolean>(
              OUTDATED, false,
              it -> it.isOutdated(),
              (it, v) -> it.setOutdated(v), true),
            new BasicMetaProperty<MysqlPartition, Short>(
              POSITION, (short)0,
              it -> it.getPosition(),
              (it, v) -> it.setPosition(v), true),
            new BasicMetaProperty<MysqlPartition, String>(
              VALUE, null,
              it -> it.getValue(),
              (it, v) -> it.setValue(v), false)
          };
          static final BasicMetaReference<MysqlPartition, ?>[] _REFERENCES = null;


          static final class LightSubpartition extends LightBaseRegularElement implements MysqlSubpartition {
            private int myHashCode;

            /**
             * The stored hash is set from outside and is not derived from the fields here;
             * changing a property does not update it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return MysqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return MysqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // Same as identity(true): the surrogate part is included by default.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return MysqlGeneratedModelUtil.getPredecessors(this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return MysqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a subpartition gives 0, so mixed comparisons never reach the
             * utility cast.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof MysqlSubpartition)) return 0;
              return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlSubpartition)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return MysqlGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return MysqlGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Four boolean flags share this byte, one bit each: bit 0 (mask 1) Outdated, bit 1
             * (mask 2) NameQuoted, bit 2 (mask 4) NameScripted, bit 3 (mask 8) NameSurrogate. Each
             * mask must equal 1 shifted by its index, and the getter and setter pairs below must
             * use the same pair as this initializer.
             */
            private byte _compact0 = (byte)(
              prepareCompact(compactBoolean(false), 3, 8) |
                prepareCompact(compactBoolean(false), 2, 4) |
                prepareCompact(compactBoolean(false), 1, 2) |
                prepareCompact(compactBoolean(false), 0, 1));
            @Nullable
            private String myComment = null;

            @Nullable
            public String getComment() {
              return myComment;
            }

            public void setComment(@Nullable String comment) {
              // Every mutator checks first, so a frozen element throws before any field changes.
              checkFrozen();
              // Equal strings are shared across the model; null passes through and means no
              // comment, which is also the import default.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private String myName = deduplicate(NO_NAME);

            @NotNull
            public String getName() {
              return myName;
            }

            public void setName(@NotNull String name) {
              checkFrozen();
              // Deduplicated like the comment, but this field is @NotNull, so callers must pass
              // NO_NAME rather than null.
              myName = deduplicate(name);
            }

            /**
             * Reads bit 1 only, so flags stored in other bits never leak into this result.
             */
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only the bit under mask 2 is rewritten; the other three flags keep their values.
              // Setting true on a zero byte gives 2, and then setting NameScripted true gives 6.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
            }

            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
            }

            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
            }

            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
            }

            private short myPosition = (short)0;

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * Subpartitions are leaves: no child families, and the family lists below are empty.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Export writes only values that differ from their defaults, and the keys must match
              // the ones read in importProperties exactly, or a value is lost on reload.
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // Only the name differing from NO_NAME is written out, matching the import default,
              // so an element that never got a name round-trips without a "Name" entry.
              if (name != null && !(eq(name, NO_NAME))) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // False flags are omitted because importProperties maps a missing key back to false;
              // writing them would only add noise without changing the result.
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              // Position 0 is skipped for the same reason: a missing "Position" imports as 0.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, present or not, so a missing key resets the field to its
             * default instead of keeping the old value. The setters call checkFrozen, so importing
             * into a frozen element fails at the first setter.
             */
            static void importProperties(@NotNull MysqlSubpartition _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              {
                _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              }
              {
                // A null name is never stored: absence becomes NO_NAME, keeping the @NotNull
                // contract on myName.
                _obj.setName(name != null ? PropertyConverter.importString(name) : NO_NAME);
              }
              {
                _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              }
              {
                _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              }
              {
                _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              }
              {
                _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              }
              {
                _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              }
            }

            /**
             * Defaults here must agree with field initializers and with importProperties; OUTDATED
             * and POSITION carry true in the last argument, unlike the rest. Unlike the partition
             * table, there is no VALUE entry, so a subpartition carries no value.
             */
            static final BasicMetaProperty<MysqlSubpartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<MysqlSubpartition, String>(
                COMMENT, null,
                it -> it.getComment(),
                (it, v) -> it.setComment(v), false),
              new BasicMetaProperty<MysqlSubpartition, String>(
                NAME, NO_NAME,
                it -> it.getName(),
                (it, v) -> it.setName(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                NAME_QUOTED, false,
                it -> it.isNameQuoted(),
                (it, v) -> it.setNameQuoted(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                NAME_SCRIPTED, false,
                it -> it.isNameScripted(),
                (it, v) -> it.setNameScripted(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                NAME_SURROGATE, false,
                it -> it.isNameSurrogate(),
                (it, v) -> it.setNameSurrogate(v), false),
              new BasicMetaProperty<MysqlSubpartition, Boolean>(
                OUTDATED, false,
                it -> it.isOutdated(),
                (it, v) -> it.setOutdated(v), true),
              new BasicMetaProperty<MysqlSubpartition, Short>(
                POSITION, (short)0,
                it -> it.getPosition(),
                (it, v) -> it.setPosition(v), true)
            };
            static final BasicMetaReference<MysqlSubpartition, ?>[] _REFERENCES = null;
            /**
             * Subpartitions share the PARTITION kind with their parents and pass null as child
             * meta, so the nesting stops at this level.
             */
            static BasicMetaObject<MysqlSubpartition> META = new BasicMetaObject<MysqlSubpartition>(
              PARTITION, MysqlSubpartition.class, LightSubpartition::new, LightSubpartition::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<MysqlSubpartition> getMetaObject() {
              return META;
            }

            @Override
            public @NotNull ObjectKind getKind() {
              return PARTITION;
            }

            /**
             * The parent and family links are null in this light element, so callers walking
             * upward must handle a null result.
             */
            @Override
            public @Nullable Partition getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<MysqlSubpartition> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MysqlSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }
          }

          /**
           * The partition meta names LightSubpartition.META as its child meta, which is how
           * subpartitions hang below partitions.
           */
          static BasicMetaObject<MysqlPartition> META = new BasicMetaObject<MysqlPartition>(
            PARTITION, MysqlPartition.class, LightPartition::new, LightPartition::importProperties, _PROPERTIES, _REFERENCES, LightSubpartition.META);

          @Override
          public @NotNull BasicMetaObject<MysqlPartition> getMetaObject() {
            return META;
          }
        }
      }
    }
  }


}
