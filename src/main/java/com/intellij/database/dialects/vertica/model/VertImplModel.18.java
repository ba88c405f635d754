package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  public static final BasicMetaModel<VertModel> META =
    new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META, VertModel.class, textStorage -> new VertImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
    /**
     * The root packs its flags into one byte: a boolean at position 2 (mask 4) and a nullable enum
     * in the two low bits (mask 3). Both start from their empty values, false and null.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * LightDatabase is the only child kind listed under the root.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
        LightDatabase.META,
      });

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {
      @NotNull
      private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements VertTable {
          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          /**
           * Leaf element of the model. Its five boolean properties share the single byte _compact0
           * instead of having separate fields.
           */
          static final class LightProjection extends BaseModel.LightBaseRegularElement implements VertProjection {
            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return VertGeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              VertGeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Varargs form of the list setter. A null array makes Arrays.asList throw
             * NullPointerException before the list setter is reached.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return VertGeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              VertGeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return VertGeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              VertGeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return VertGeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              VertGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @Nullable
            private String myComment = null;
            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }
            @Override
            public void setComment(@Nullable String comment) {
              // Every setter calls checkFrozen before it writes, so each change, including those
              // made by importProperties, depends on the element's frozen state.
              checkFrozen();
              myComment = VertImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
            @NotNull
            @Override
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = VertImplModel.deduplicate(name);
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Bit layout of _compact0: superProjection at 0 (mask 1), outdated at 1 (mask 2),
              // nameQuoted at 2 (mask 4), nameScripted at 3 (mask 8), nameSurrogate at 4 (mask
              // 16). Each mask is 1 shifted left by its position. A new flag needs an unused
              // position, or it overwrites a neighbour.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            /**
             * Long.MIN_VALUE means no id. Export leaves it out, and import restores it when
             * "ObjectId" is absent.
             */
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            /**
             * Zero counts as the default length, so export skips it.
             */
            private int mySourceTextLength = 0;
            @Override
            public int getSourceTextLength() {
              return mySourceTextLength;
            }
            @Override
            public void setSourceTextLength(int sourceTextLength) {
              checkFrozen();
              mySourceTextLength = sourceTextLength;
            }

            @Override
            public void setSuperProjection(boolean superProjection) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superProjection), 0, 1);
            }
            @Override
            public boolean isSuperProjection() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

            /**
             * Projections have no child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: a null comment, NO_NAME, false
             * flags, a Long.MIN_VALUE id and a zero length are left out. importProperties falls
             * back to the same defaults for missing keys. Changing a default here but not there
             * alters what a round trip restores.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              String name = getName();
              // NO_NAME is the placeholder every name field starts with, so it counts as unset and
              // is not written.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              boolean superProjection = isSuperProjection();
              if (superProjection) consumer.accept("SuperProjection", PropertyConverter.export(superProjection));
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            /**
             * Every property is read first and then set, whether or not its key is present. Import
             * therefore overwrites the whole object instead of merging: a missing key resets that
             * field to its default.
             */
            static void importProperties(@NotNull VertProjection _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String sourceTextLength = _properties.get("SourceTextLength");
              String superProjection = _properties.get("SuperProjection");

              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing name falls back to NO_NAME, the same placeholder the field starts with.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // A present "ObjectId" that fails to parse is left to importLong; the Long.MIN_VALUE
              // default applies only when the key is absent.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
              _obj.setSuperProjection(superProjection != null ? PropertyConverter.importBoolean(superProjection) : false);
            }

            @NotNull
            @Override
            public BasicMetaObject<VertProjection> getMetaObject() {
              return META;
            }
          }
        }
      }
    }

  }
}
