package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel{

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    private int myHashCode = 0;

    /**
     * The low two bits (mask 3) hold a nullable enum and bit 2 (mask 4) holds a boolean. Both
     * start at their empty values, so a fresh root has no flags set and no enum chosen.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<ExaRoot,?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      private int myHashCode = 0;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<ExaDatabase,?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        private int myHashCode = 0;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;

        static final class LightTable extends LightBaseRegularElement implements ExaTable {

          private static void $$$reportNull$$$0(int n) {
            String format;
            switch (n) {
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            Object[] args ;
            switch (n) {
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              args = new Object[3];
              break;
              default:
              args = new Object[2];
              break;
            }
            // The first argument is the parameter name for argument codes and the class path for
            // return codes. Any new code must be placed in the matching group of every switch, or
            // the format and the argument count will not line up.
            switch (n) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 11:
              case 12:
              case 13:
              case 19:
              default:
              args[0] = "com/intellij/database/dialects/exasol/model/ExaImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
              break;
              case 10:
              args[0] = "other";
              break;
              case 14:
              args[0] = "name";
              break;
              case 15:
              args[0] = "consumer";
              break;
              case 16:
              case 18:
              args[0] = "_properties";
              break;
              case 17:
              args[0] = "_obj";
              break;
            }
            // For argument codes the second slot holds the class, so the method name moves to
            // args[2] below. Unlisted return codes fall back to "getKind".
            switch (n) {
              default:
              args[1] = "getKind";
              break;
              case 1:
              args[1] = "getFamilyKinds";
              break;
              case 2:
              args[1] = "getFamilies";
              break;
              case 3:
              args[1] = "getChecks";
              break;
              case 4:
              args[1] = "getColumns";
              break;
              case 5:
              args[1] = "getForeignKeys";
              break;
              case 6:
              args[1] = "getIndices";
              break;
              case 7:
              args[1] = "getKeys";
              break;
              case 8:
              args[1] = "identity";
              break;
              case 9:
              args[1] = "getPredecessors";
              break;
              case 11:
              args[1] = "identity";
              break;
              case 12:
              args[1] = "getDisplayName";
              break;
              case 13:
              args[1] = "getName";
              break;
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              args[1] = "com/intellij/database/dialects/exasol/model/ExaImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
              break;
              case 19:
              args[1] = "getMetaObject";
              break;
            }
            // Only argument codes fill this slot. Return codes allocate two elements and never
            // reach it.
            switch (n) {
              case 10:
              args[2] = "getDisplayOrder";
              break;
              case 14:
              args[2] = "setName";
              break;
              case 16:
              args[2] = "importProperties";
              break;
              case 15:
              args[2] = "exportProperties";
              break;
              case 17:
              case 18:
              args[2] = "importProperties";
              break;
            }
            String message = String.format(format, args);
            // The exception type follows the same grouping as the format: bad input gives
            // IllegalArgumentException, a bad result gives IllegalStateException.
            switch (n) {
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              throw new IllegalArgumentException(message);
              default:
              throw new IllegalStateException(message);
            }
          }
        }

        /**
         * A view offers no child families. Indices, keys, foreign keys, checks and columns all
         * return the shared empty family, and hasChildren is always false. Only COLUMN is reported
         * as a family kind.
         */
        static final class LightView extends LightBaseRegularElement implements ExaView {
          private int myHashCode = 0;

          @NotNull
          @Override
          public ObjectKind getKind()
          {
            return ObjectKind.VIEW;
          }

          @Nullable
          @Override
          public Schema getParent()
          {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<ExaView> getParentFamily()
          {
            return null;
          }

          @Nullable
          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }

          @Nullable
          @Override
          public ExaSchema getSchema()
          {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds()
          {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            return Collections.emptyList();
          }

          /**
           * This keeps a hash computed elsewhere. The stored value is 0 until it is set.
           */
          protected void setStoredHashCode(final int hashCode)
          {
            myHashCode = hashCode;
          }

          public int getStoredHashCode()
          {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices()
          {
            return (ModFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys()
          {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys()
          {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks()
          {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<ExaViewColumn> getColumns()
          {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName()
          {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName()
          {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity()
          {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors()
          {
            return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate()
          {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not views compare as equal (0) here, so ordering only takes effect
           * between two views.
           */
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other)
          {
            if(!(other instanceof ExaView)) {
              return 0;
            }
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaView)other);
          }

          @NotNull
          @Override
          public String identity(final boolean includingSurrogate)
          {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName()
          {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors()
          {
            return ExaGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull final List<SourceError> errors)
          {
            ExaGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * This wraps the array in a list view and passes it on, so null-contract checks apply to
           * the resulting list.
           */
          public void setErrors(final SourceError... errors)
          {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid()
          {
            return ExaGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(final boolean invalid)
          {
            ExaGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated()
          {
            return ExaGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(final boolean obfuscated)
          {
            ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem()
          {
            return ExaGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(final boolean system)
          {
            ExaGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary()
          {
            return ExaGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(final boolean temporary)
          {
            ExaGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo()
          {
            return ExaGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(final boolean withDebugInfo)
          {
            ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated()
          {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment()
          {
            return myComment;
          }

          @Override
          public void setComment(@Nullable final String comment)
          {
            // Every setter calls checkFrozen before writing, so a frozen element rejects changes.
            // importProperties goes through these setters and is rejected as well.
            checkFrozen();
            // Text values are deduplicated so that equal strings can share one instance across the
            // model. A null comment stays null.
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName()
          {
            return myName;
          }

          @Override
          public void setName(@NotNull final String name)
          {
            checkFrozen();
            // The name is never null. The default NO_NAME marks an element with no name and is
            // treated as "unset" on export.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted)
          {
            checkFrozen();
            // The bit is rewritten in place; the other three flags in _compact0 are kept. The
            // shift and mask (1, 2) must match the reader above and the initializer.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(final boolean nameScripted)
          {
            checkFrozen();
            // Shift 2, mask 4: this must agree with isNameScripted and with the initial value of
            // _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate)
          {
            checkFrozen();
            // Shift 3, mask 8: this must agree with isNameSurrogate and with the initial value of
            // _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Long.MIN_VALUE means "no object id". Export omits it, and import restores it when the
           * key is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId()
          {
            return myObjectId;
          }

          @Override
          public void setObjectId(final long objectId)
          {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(final boolean outdated)
          {
            checkFrozen();
            // The outdated flag sits in bit 0 (mask 1), which is the lowest bit of _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A length of 0 counts as the default and is not exported.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength()
          {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(final int sourceTextLength)
          {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          public boolean hasChildren()
          {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. For example, a view with only
           * Name set to "V" and ObjectId 42 produces exactly two entries. Import fills in the
           * default for every missing key, so export followed by import rebuilds the same state.
           * Any change to a default here must be matched in importProperties and _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer)
          {
            String Comment = getComment();
            if(Comment != null) {
              consumer.accept("Comment", PropertyConverter.export(Comment));
            }
            String Name = getName();
            // A name equal to NO_NAME is treated as absent and is not written.
            if(Name != null && !eq(Name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(Name));
            }
            boolean NameQuoted = isNameQuoted();
            if(NameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
            }
            boolean NameScripted = isNameScripted();
            if(NameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
            }
            boolean NameSurrogate = isNameSurrogate();
            if(NameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
            }
            long ObjectId = getObjectId();
            if(ObjectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(ObjectId));
            }
            boolean Outdated = isOutdated();
            if(Outdated) {
              consumer.accept("Outdated", PropertyConverter.export(Outdated));
            }
            int SourceTextLength = getSourceTextLength();
            if(SourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties)
          {
            importProperties(this, _properties);
          }

          /**
           * Every property is reset. A key missing from _properties sets the default, not "leave
           * unchanged", so a partial map clears the fields it does not mention. All values are
           * read before any setter runs.
           */
          static void importProperties(@NotNull final ExaView _obj, @NotNull final NameValueGetter<String> _properties)
          {
            String Comment = _properties.get("Comment");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String ObjectId = _properties.get("ObjectId");
            String Outdated = _properties.get("Outdated");
            String SourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(Comment != null? PropertyConverter.importString(Comment) : null);
            // A missing name falls back to NO_NAME, which keeps the name non-null.
            _obj.setName(Name != null? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null? PropertyConverter.importBoolean(NameSurrogate) : false);
            // A missing id restores the "no id" marker, Long.MIN_VALUE, not 0.
            _obj.setObjectId(ObjectId != null? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(Outdated != null? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setSourceTextLength(SourceTextLength != null? PropertyConverter.importInt(SourceTextLength) : 0);
          }

          /**
           * Each entry gives the property, its default, a getter and a setter. These defaults must
           * equal the ones used in exportProperties and importProperties. The final flag is true
           * only for ObjectId, Outdated and SourceTextLength.
           */
          static final BasicMetaProperty<ExaView,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<ExaView,String>(LightView.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty<ExaView,String>(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty<ExaView,Boolean>(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty<ExaView,Boolean>(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty<ExaView,Boolean>(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty<ExaView,Long>(LightView.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty<ExaView,Boolean>(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty<ExaView,Integer>(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
          };
          /**
           * Views hold no references to other elements, so this table is null.
           */
          static final BasicMetaReference<ExaView,?>[] _REFERENCES = null;
        }

      }
    }

  }
}
