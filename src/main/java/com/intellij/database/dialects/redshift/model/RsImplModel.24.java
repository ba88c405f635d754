package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated model for Redshift metadata. Each Light* class stores its properties directly in
 * fields, and nesting mirrors the hierarchy root, database, schema, view, column.
 */
final class RsImplModel extends BaseModel implements RsModel {

  /**
   * Model root. Its flags are packed into one byte rather than separate fields.
   */
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    // packed: a boolean flag at bit 4 and two nullable enums at bits 2-3 and 0-1
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3)
    );
    /**
     * The root declares no meta references, so this table is null rather than an empty array.
     * Callers must handle null here.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;
      /**
       * Unnamed elements start with the shared NO_NAME placeholder, passed through deduplicate as
       * every later name is.
       */
      private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightView extends LightBaseRegularElement implements RsView {
          private int myHashCode;
          private @Nullable String myComment = null;
          private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myStateNumber = 0L;

          /**
           * A view column kept in light form. It has no parent, database, schema or child
           * families, so navigation from it ends here.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements RsViewColumn {

            @Override
            public @NotNull ObjectKind getKind() {return ObjectKind.COLUMN;}

            // packed flags: bit 0 notNull, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1)
            );

            /**
             * Always null. Code walking up from a column must not assume a parent view is present.
             */
            @Override
            public @Nullable View getParent() {return null;}

            @Override
            public @Nullable ModPositioningNamingFamily<RsViewColumn> getParentFamily() {return null;}

            /**
             * Always null, like getParent.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
              return null;
            }

            /**
             * Columns own no child families, so both family lists are empty and immutable.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {return Collections.emptyList();}

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

            /**
             * Caches a hash computed elsewhere. This class never derives it itself.
             */
            protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}

            public int getStoredHashCode() {return myHashCode;}

            private int myHashCode;
            @NotNull
            @Override
            public String identity() {return identity(true);}

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {return RsGeneratedModelUtil.getPredecessors(this);}

            /**
             * These members delegate to RsGeneratedModelUtil, so their behaviour is defined there
             * and not by this class's fields.
             */
            @Override
            public @NotNull boolean isElementSurrogate() {return RsGeneratedModelUtil.isElementSurrogate(this);}

            @Override
            public @Nullable String getRealName() {return RsGeneratedModelUtil.getRealName(this);}

            @Override
            public @Nullable String getNaturalName() {return RsGeneratedModelUtil.getNaturalName(this);}

            @Override
            public @NotNull String identity(boolean includingSurrogate) {return RsGeneratedModelUtil.identity(this, includingSurrogate);}

            /**
             * Only another RsViewColumn is ranked. Any other element compares as 0, meaning no
             * ordering against it.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
              if (!(o instanceof RsViewColumn)) return 0;
              return RsGeneratedModelUtil.getDisplayOrder(this, (RsViewColumn)o);
            }

            @Override
            public @NotNull String getDisplayName() {return RsGeneratedModelUtil.getDisplayName(this);}

            @Override
            public boolean isComputed() {return RsGeneratedModelUtil.isComputed(this);}

            @Override
            public void setComputed(boolean computed) {RsGeneratedModelUtil.setComputed(this, computed);}

            @Override
            public @Nullable String getDefaultExpression() {return RsGeneratedModelUtil.getDefaultExpression(this);}

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);}

            @Override
            public boolean isAutoCreated() {return RsGeneratedModelUtil.getAutoCreated(this);}

            @Override
            public @Nullable String getComment() {return myComment;}
            /**
             * Every setter calls checkFrozen before touching state, so a frozen model rejects the
             * change before any field is altered.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Unlike setName, this uses deduplicateNullable, because a comment may be null.
              myComment = RsImplModel.deduplicateNullable(comment);
            }
            private @Nullable String myComment = null;

            @Override
            public @NotNull DataType getDataType() {return myDataType;}
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull String getName() {return myName;}
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated so that equal strings across the model can share one
              // instance.
              myName = RsImplModel.deduplicate(name);
            }
            private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));}
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under the mask (0x4 here). The other four
              // flags in the byte keep their values.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 0x4);
            }

            @Override
            public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));}
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 0x8);
            }

            @Override
            public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));}
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 0x10);
            }

            @Override
            public boolean isNotNull() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));}
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 0x1);
            }

            @Override
            public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));}
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 0x2);
            }

            /**
             * The position is a short, so a column index above 32767 cannot be stored.
             */
            @Override
            public short getPosition() {return myPosition;}
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }
            private short myPosition = 0;

            @Override
            public long getStateNumber() {return myStateNumber;}
            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }
            private long myStateNumber = 0L;

            public boolean hasChildren() {
              return false;
            }
          }

          /**
           * Meta description of every view property. Each entry pairs the default value with a
           * getter and a setter. These defaults must stay equal to the ones tested in
           * exportProperties and substituted in importProperties, or a round trip will change
           * values.
           */
          static final BasicMetaProperty<RsView, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(LightView.BOUNDLESS, false,
                                    given0->((RsView)given0).isBoundless(), (given0, given1)->((RsView)given0).setBoundless((Boolean)given1),
                                    true),
            new BasicMetaProperty<>(LightView.COMMENT, null,
                                    given0->((BasicNamedElement)given0).getComment(), (given0, given1)->((BasicModNamedElement)given0).setComment((String)given1),
                                    false),
            new BasicMetaProperty<>(LightView.ERRORS, Collections.<SourceError>emptyList(),
                                    given0->((BasicSourceAware)given0).getErrors(), (given0, given1)->((BasicModSourceAware)given0).setErrors((List<SourceError>)given1),
                                    true),
            new BasicMetaProperty<>(LightView.INVALID, false,
                                    given0->((BasicSourceAware)given0).isInvalid(), (given0, given1)->((BasicModSourceAware)given0).setInvalid((Boolean)given1),
                                    true),
            new BasicMetaProperty<>(LightView.NAME, ModelConsts.NO_NAME,
                                    given0->((BasicNamedElement)given0).getName(), (given0, given1)->((BasicModNamedElement)given0).setName((String)given1),
                                    false),
            new BasicMetaProperty<>(LightView.NAME_QUOTED, false,
                                    given0->((BasicNamedElement)given0).isNameQuoted(), (given0, given1)->((BasicModNamedElement)given0).setNameQuoted((Boolean)given1),
                                    false),
            new BasicMetaProperty<>(LightView.NAME_SCRIPTED, false,
                                    given0->((BasicNamedElement)given0).isNameScripted(), (given0, given1)->((BasicModNamedElement)given0).setNameScripted((Boolean)given1),
                                    false),
            new BasicMetaProperty<>(LightView.NAME_SURROGATE, false,
                                    given0->((BasicNamedElement)given0).isNameSurrogate(), (given0, given1)->((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1),
                                    false),
            new BasicMetaProperty<>(LightView.OBJECT_ID, Long.MIN_VALUE,
                                    given0->((BasicIdentifiedElement)given0).getObjectId(), (given0, given1)->((BasicModIdentifiedElement)given0).setObjectId((Long)given1),
                                    true),
            new BasicMetaProperty<>(LightView.OUTDATED, false,
                                    given0->((BasicElement)given0).isOutdated(), (given0, given1)->((BasicModElement)given0).setOutdated((Boolean)given1),
                                    true),
            new BasicMetaProperty<>(LightView.SOURCE_TEXT_LENGTH, 0,
                                    given0->((BasicSourceAware)given0).getSourceTextLength(), (given0, given1)->((BasicModSourceAware)given0).setSourceTextLength((Integer)given1),
                                    true),
            new BasicMetaProperty<>(LightView.STATE_NUMBER, 0L,
                                    given0->((PgBaseCatalogObject)given0).getStateNumber(), (given0, given1)->((PgBaseCatalogObject)given0).setStateNumber((Long)given1),
                                    true),
            new BasicMetaProperty<>(LightView.SYSTEM, false,
                                    given0->((BasicTableOrView)given0).isSystem(), (given0, given1)->((BasicModTableOrView)given0).setSystem((Boolean)given1),
                                    true)
          };

          /**
           * The view's only reference is its owner. It is read and written through the
           * PgBaseObjectWithOwner accessors, with no dependent property ids.
           */
          static final BasicMetaReference<RsView, ?>[] _REFERENCES = {
            new BasicMetaReference<>(
              LightView.OWNER_REF,
              1,
              given0->((PgBaseObjectWithOwner)given0).getOwner(), given0->((PgBaseObjectWithOwner)given0).getOwnerRef(), (given0, given1)->((PgBaseObjectWithOwner)given0).setOwnerRef((BasicReference)given1),
              ContainerUtil.<BasicMetaPropertyId<RsView, ?>>ar()
            )
          };

          private BasicReference myOwner;
          @Override
          public @Nullable BasicReference getOwnerRef() {return myOwner;}

          /**
           * This setter does not call checkFrozen, unlike the property setters.
           */
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {myOwner = ref;}

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. A fresh view exports nothing
           * except its owner reference, if one is set. The keys used here must match those read in
           * importProperties.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            boolean boundless = isBoundless();
            if (boundless != false) _properties.accept("Boundless", PropertyConverter.export(boundless));
            String comment = getComment();
            if (comment != null) _properties.accept("Comment", PropertyConverter.export(comment));
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) _properties.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            boolean invalid = isInvalid();
            if (invalid != false) _properties.accept("Invalid", PropertyConverter.export(invalid));
            String name = getName();
            // A name equal to the NO_NAME placeholder is treated as absent and is not exported.
            if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // This check pairs with the Long.MIN_VALUE default in _PROPERTIES and in import.
            if (objectId != Long.MIN_VALUE) _properties.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated != false) _properties.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) _properties.accept("StateNumber", PropertyConverter.export(stateNumber));
            boolean system = isSystem();
            if (system != false) _properties.accept("System", PropertyConverter.export(system));
            BasicReference owner = getOwnerRef();
            // The owner is exported by the reference itself under OWNER_REF, not as a plain string
            // value.
            if (owner != null) owner.exportProperties(OWNER_REF, _properties);
          }


          /**
           * Delegates to the static form so the same import logic can fill any RsView, not only
           * this class.
           */
          @Override public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read first and applied afterwards. Every property is set, even when its
           * key is missing: a missing key restores the default. Importing therefore fully replaces
           * earlier state instead of merging into it, and an empty input resets the view to
           * defaults apart from its owner reference.
           */
          static void importProperties(@NotNull RsView _obj, @NotNull NameValueGetter<String> _properties) {
            String boundless = _properties.get("Boundless");
            String comment = _properties.get("Comment");
            String errors = _properties.get("Errors");
            String invalid = _properties.get("Invalid");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber = _properties.get("StateNumber");
            String system = _properties.get("System");
            _obj.setBoundless(boundless != null ? PropertyConverter.importBoolean(boundless) : false);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.<SourceError>emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent ObjectId becomes Long.MIN_VALUE, which export skips, so a view without an
            // id round-trips unchanged.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner reference is rebuilt through the view's meta object under the same
            // OWNER_REF key that export wrote.
            _obj.setOwnerRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }
        }
      }
    }
  }
}
