package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * The factory casts the storage it receives to ModelTextStorage. Any other storage type fails
   * with a ClassCastException when the model is created.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    storage -> new GPlumImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    private int myHashCode;

    /**
     * Packs three properties into one byte: a boolean in bit 4 (mask 0x10) and two nullable enums
     * of two bits each, in bits 2-3 (mask 0xc) and bits 0-1 (mask 3). Each enum code, once
     * shifted, must fit its mask, so it can only be 0 to 3. Readers and writers must use the same
     * shift and mask pair.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xc) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        private BasicReference myOwner;

        static final class LightAggregate extends LightBaseRegularElement implements GPlumAggregate {

          static final class LightAggregateArgument extends LightBaseRegularElement implements GPlumAggregateArgument {

            /**
             * Each entry gives the property key, its default, a getter and a setter. The getter
             * and setter cast the object to the Basic interface that declares that accessor. Each
             * default should match the initial value of the backing field, so a new element reads
             * as holding only defaults.
             */
            static final BasicMetaProperty<GPlumAggregateArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<GPlumAggregateArgument, ArgumentDirection>(
                ARGUMENT_DIRECTION, ArgumentDirection.IN,
                object -> ((BasicArgument)object).getArgumentDirection(),
                (object, value) -> ((BasicModArgument)object).setArgumentDirection(value),
                false
              ),
              new BasicMetaProperty<GPlumAggregateArgument, DataType>(
                DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                object -> ((BasicTypedElement)object).getDataType(),
                (object, value) -> ((BasicModTypedElement)object).setDataType(value),
                false
              ),
              new BasicMetaProperty<GPlumAggregateArgument, String>(
                NAME, ModelConsts.NO_NAME,
                object -> ((BasicNamedElement)object).getName(),
                (object, value) -> ((BasicModNamedElement)object).setName(value),
                false
              ),
              new BasicMetaProperty<GPlumAggregateArgument, Boolean>(
                NAME_QUOTED, false,
                object -> ((BasicNamedElement)object).isNameQuoted(),
                (object, value) -> ((BasicModNamedElement)object).setNameQuoted(value),
                false
              ),
              new BasicMetaProperty<GPlumAggregateArgument, Boolean>(
                NAME_SCRIPTED, false,
                object -> ((BasicNamedElement)object).isNameScripted(),
                (object, value) -> ((BasicModNamedElement)object).setNameScripted(value),
                false
              ),
              new BasicMetaProperty<GPlumAggregateArgument, Boolean>(
                NAME_SURROGATE, false,
                object -> ((BasicNamedElement)object).isNameSurrogate(),
                (object, value) -> ((BasicModNamedElement)object).setNameSurrogate(value),
                false
              ),
              new BasicMetaProperty<GPlumAggregateArgument, Boolean>(
                OUTDATED, false,
                object -> ((BasicElement)object).isOutdated(),
                (object, value) -> ((BasicModElement)object).setOutdated(value),
                true
              ),
              new BasicMetaProperty<GPlumAggregateArgument, Short>(
                POSITION, (short)0,
                object -> ((BasicArrangedElement)object).getPosition(),
                (object, value) -> ((BasicModArrangedElement)object).setPosition(value),
                true
              )
            };

            static final BasicMetaReference<GPlumAggregateArgument, ?>[] _REFERENCES = null;

            /**
             * The last argument is null because an aggregate argument has no child kinds.
             */
            static BasicMetaObject<GPlumAggregateArgument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, GPlumAggregateArgument.class, LightAggregateArgument::new, LightAggregateArgument::importProperties,
              _PROPERTIES, _REFERENCES, null
            );

            @Override
            public @NotNull BasicMetaObject<GPlumAggregateArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * The aggregate lists the argument meta object as its only child kind. The argument kind
           * is registered here and not at schema level.
           */
          static BasicMetaObject<GPlumAggregate> META = new BasicMetaObject<>(
            ObjectKind.AGGREGATE, GPlumAggregate.class, LightAggregate::new, LightAggregate::importProperties,
            _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightAggregateArgument.META}
          );

          @Override
          public @NotNull BasicMetaObject<GPlumAggregate> getMetaObject() {
            return META;
          }
        }

        static final class LightCollation extends LightBaseRegularElement implements GPlumCollation {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLLATION;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumCollation> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * A collation has no child families. Both family lists are empty, and hasChildren
           * returns false to match.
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
          public @Nullable String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes the surrogate part of the identity.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another collation is ordered against this one. Any other element kind compares as
           * 0, which means no preferred order.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumCollation)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @Nullable String myCType = null;

          @Override
          public @Nullable String getCType() {
            return myCType;
          }

          @Override
          public void setCType(@Nullable String cType) {
            // checkFrozen runs before the assignment, so if it throws, the field keeps its old
            // value. The other checked setters follow the same order.
            checkFrozen();
            // Null is passed through deduplicateNullable. deduplicate, which the name setter uses,
            // is reserved for values that are never null.
            myCType = deduplicateNullable(cType);
          }

          private @Nullable String myCollate = null;

          @Override
          public @Nullable String getCollate() {
            return myCollate;
          }

          @Override
          public void setCollate(@Nullable String collate) {
            checkFrozen();
            myCollate = deduplicateNullable(collate);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The shift 1 and mask 2 here must match the pair used in isNameQuoted. A mismatched
            // pair would read or overwrite another flag in the shared byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 3 has the value 8. With all four flags set, the byte is 0b1111 = 15. Each setter
            // changes only its own bit and leaves the other three as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Starts at Long.MIN_VALUE until setObjectId is called. The database and schema use the
           * same starting value, while the state number starts at 0.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          private BasicReference myOwner;

          @Override
          public @Nullable GPlumRole getOwner() {return null;}

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Stores a hash code that is computed elsewhere. It stays 0 until this setter has been
           * called.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }
        }
      }
    }
  }

}
