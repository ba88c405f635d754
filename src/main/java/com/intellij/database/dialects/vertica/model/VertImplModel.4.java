package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.util.Collections.emptyList;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The model-level meta object for Vertica. It uses LightRoot.META as the root kind and
   * VertImplModel::new as the model factory.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META, VertModel.class, VertImplModel::new);

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    /**
     * No references are declared at this level. The null is passed as is into the meta object.
     */
    final static BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * Lists LightDatabase.META as the child kind of the root.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(ObjectKind.ROOT,
                                                            VertRoot.class,
                                                            LightRoot::new,
                                                            LightRoot::importProperties,
                                                            _PROPERTIES,
                                                            _REFERENCES,
                                                            LightDatabase.META);

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      private @NotNull String myName = deduplicate(NO_NAME);

      final static BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightHSchema extends LightBaseRegularElement implements VertHSchema {
        private @NotNull String myName = deduplicate(NO_NAME);

        final static BasicMetaReference<VertHSchema, ?>[] _REFERENCES = null;

        static final class LightForeignTable extends LightBaseRegularElement implements VertForeignTable {
          private @NotNull String myName = deduplicate(NO_NAME);

          final static BasicMetaReference<VertForeignTable, ?>[] _REFERENCES = null;

          static final class LightForeignTableColumn extends LightBaseRegularElement implements VertForeignTableColumn {
            private int myHashCode;
            // packed flags: nameSurrogate (bit 3), nameScripted (bit 2), nameQuoted (bit 1), outdated (bit 0)
            private byte _compact0 = (byte)(
              prepareCompact(compactBoolean(false), 3, 8)
              | prepareCompact(compactBoolean(false), 2, 4)
              | prepareCompact(compactBoolean(false), 1, 2)
              | prepareCompact(compactBoolean(false), 0, 1)
            );
            /**
             * The four boolean properties live in _compact0 rather than in fields. Each uses a
             * shift and a mask equal to 1 << shift (0/1, 1/2, 2/4, 3/8). The same pair must appear
             * in the initializer, the getter and the setter, or two flags would overwrite each
             * other. With all four set, the byte holds 0b1111.
             */
            private @NotNull DataType myDataType = NO_DATA_TYPE;
            private @NotNull String myName = deduplicate(NO_NAME);
            private short myPosition = 0;

            /**
             * The defaults given here (NO_DATA_TYPE, NO_NAME, false, 0) must agree with the field
             * initializers and with the fallbacks in importProperties and exportProperties.
             */
            final static BasicMetaProperty<VertForeignTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<>(DATA_TYPE,
                        NO_DATA_TYPE,
                        BasicTypedElement::getDataType,
                        BasicModTypedElement::setDataType,
                        false),
              new BasicMetaProperty<>(NAME,
                        NO_NAME,
                        BasicNamedElement::getName,
                        BasicModNamedElement::setName,
                        false),
              new BasicMetaProperty<>(NAME_QUOTED,
                        false,
                        BasicNamedElement::isNameQuoted,
                        BasicModNamedElement::setNameQuoted,
                        false),
              new BasicMetaProperty<>(NAME_SCRIPTED,
                        false,
                        BasicNamedElement::isNameScripted,
                        BasicModNamedElement::setNameScripted,
                        false),
              new BasicMetaProperty<>(NAME_SURROGATE,
                        false,
                        BasicNamedElement::isNameSurrogate,
                        BasicModNamedElement::setNameSurrogate,
                        false),
              new BasicMetaProperty<>(OUTDATED,
                        false,
                        BasicElement::isOutdated,
                        BasicModElement::setOutdated,
                        true),
              new BasicMetaProperty<>(POSITION,
                        (short)0,
                        BasicArrangedElement::getPosition,
                        BasicModArrangedElement::setPosition,
                        true)
            };

            final static BasicMetaReference<VertForeignTableColumn, ?>[] _REFERENCES = null;

            /**
             * The cast makes the varargs array itself null instead of a one-element array holding
             * null. A column declares no child meta objects, which matches hasChildren returning
             * false.
             */
            static BasicMetaObject<VertForeignTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN,
                                                                                  VertForeignTableColumn.class,
                                                                                  LightForeignTableColumn::new,
                                                                                  LightForeignTableColumn::importProperties,
                                                                                  _PROPERTIES,
                                                                                  _REFERENCES,
                                                                                  (BasicMetaObject[])null);

            /**
             * Must agree with the ObjectKind.COLUMN passed to META.
             */
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This column reports no parent, database, schema or families. Navigation upward from
             * it stops here, and getSchema also returns null.
             */
            public @Nullable ForeignTable getParent() {
              return null;
            }

            public @Nullable ModPositioningNamingFamily<VertForeignTableColumn> getParentFamily() {
              return null;
            }

            public BasicDatabase getDatabase() {
              return null;
            }

            public VertHSchema getSchema_2() {
              return null;
            }

            public @NotNull List<ObjectKind> getFamilyKinds() {
              return emptyList();
            }

            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return emptyList();
            }

            /**
             * Holds a hash code supplied from outside via setStoredHashCode. It is not computed
             * from the fields, and it stays 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Equivalent to identity(true), so surrogate parts are included by default.
             */
            public @NotNull String identity() {
              return identity(true);
            }

            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any other element, including one of a different kind, compares as 0, giving no
             * ordering against this column.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              return other instanceof VertForeignTableColumn ? VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other) : 0;
            }

            public @NotNull String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            public @NotNull String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            public @Nullable String getComment() {
              return VertGeneratedModelUtil.getComment(this);
            }

            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);
            }

            public boolean isComputed() {
              return VertGeneratedModelUtil.isComputed(this);
            }

            public void setComputed(boolean computed) {
              VertGeneratedModelUtil.setComputed(this, computed);
            }

            public @Nullable String getDefaultExpression() {
              return VertGeneratedModelUtil.getDefaultExpression(this);
            }

            public void setDefaultExpression(@Nullable String defaultExpression) {
              VertGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            public boolean isNotNull() {
              return VertGeneratedModelUtil.isNotNull(this);
            }

            public void setNotNull(boolean notNull) {
              VertGeneratedModelUtil.setNotNull(this, notNull);
            }

            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            public @NotNull DataType getDataType() {
              return myDataType;
            }

            public void setDataType(@NotNull DataType dataType) {
              // checkFrozen runs before the assignment, so the field is only written once the
              // check has passed. Every setter here follows the same order, and importProperties
              // goes through these setters.
              checkFrozen();
              myDataType = dataType;
            }

            public @NotNull String getName() {
              return myName;
            }

            public void setName(@NotNull String name) {
              checkFrozen();
              // The name passes through deduplicate, as the field initializer does, so every
              // stored name takes the same path.
              myName = deduplicate(name);
            }

            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Writes only bit 1, leaving the other three flags as they were. Setting nameQuoted
              // on a byte that already has outdated set turns 0b0001 into 0b0011.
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

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are emitted, so a fresh column exports nothing. The key
             * strings must stay identical to those read in importProperties; there an absent key
             * falls back to the same default, so export followed by import restores every
             * property.
             */
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                DataType v = getDataType();
                if (v != null && !eq(v, NO_DATA_TYPE))
                  consumer.accept("DataType", export(v));
              }

              {
                String v = getName();
                if (v != null && !eq(v, NO_NAME))
                  consumer.accept("Name", export(v));
              }

              {
                boolean v = isNameQuoted();
                if (v)
                  consumer.accept("NameQuoted", export(v));
              }

              {
                boolean v = isNameScripted();
                if (v)
                  consumer.accept("NameScripted", export(v));
              }

              {
                boolean v = isNameSurrogate();
                if (v)
                  consumer.accept("NameSurrogate", export(v));
              }

              {
                boolean v = isOutdated();
                if (v)
                  consumer.accept("Outdated", export(v));
              }

              {
                short v = getPosition();
                // Position 0 equals the default, so it is skipped. A column stored at position 0
                // is therefore indistinguishable from one with no position set.
                if (v != 0)
                  consumer.accept("Position", export(v));
              }
            }

            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set on each import, and a key missing from the getter resets that
             * property to its default rather than keeping the old value. All seven values are read
             * before any setter runs. The defaults match the field initializers, so importing an
             * empty getter leaves a fresh column unchanged.
             */
            static void importProperties(@NotNull VertForeignTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              var dataType = _properties.get("DataType");
              var name = _properties.get("Name");
              var nameQuoted = _properties.get("NameQuoted");
              var nameScripted = _properties.get("NameScripted");
              var nameSurrogate = _properties.get("NameSurrogate");
              var outdated = _properties.get("Outdated");
              var position = _properties.get("Position");

              _obj.setDataType(dataType != null ? importDataType(dataType) : NO_DATA_TYPE);
              _obj.setName(name != null ? importString(name) : NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
              // The literal 0 is widened to short here. An absent Position key yields 0, the same
              // value the export step omits.
              _obj.setPosition(position != null ? importShort(position) : 0);
            }

            /**
             * Returns the shared static META, so all instances report the same meta object.
             */
            public @NotNull BasicMetaObject<VertForeignTableColumn> getMetaObject() {
              return META;
            }

            /**
             * Delegates to getSchema_2, which always returns null.
             */
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * The foreign table's meta lists the column meta as its only child kind. This mirrors
           * the class nesting: root, database, schema, foreign table, column.
           */
          static BasicMetaObject<VertForeignTable> META = new BasicMetaObject<>(ObjectKind.FOREIGN_TABLE,
                                                                                      VertForeignTable.class,
                                                                                      LightForeignTable::new,
                                                                                      LightForeignTable::importProperties,
                                                                                      _PROPERTIES,
                                                                                      _REFERENCES,
                                                                                      LightForeignTableColumn.META);

          public @NotNull BasicMetaObject<VertForeignTable> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
