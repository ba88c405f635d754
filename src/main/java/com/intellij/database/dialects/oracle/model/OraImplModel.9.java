package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMethod;
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * All LightRoot properties share this byte: a boolean at bit 2 (mask 4, which is 1 << 2) and a
     * nullable enum in bits 0-1 (mask 3, which is 3 << 0). It starts as false plus the compact
     * form of null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                              | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      
      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * The default is Long.MIN_VALUE, not 0, so code that reads the id before setObjectId runs
       * sees Long.MIN_VALUE.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * The only member shown here is the null-contract helper below.
       */
      static final class LightDbLink extends BaseModel.LightBaseRegularElement implements OraDbLink {

        /**
         * Always throws and never returns normally. The index picks the message template, the
         * argument count, the names in the message and the exception type.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          // Indices 5 and 9-13 report a null parameter. Every other index reports a null return
          // from a @NotNull method.
          switch (i) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          // A parameter message fills three placeholders: parameter, class, method. A return
          // message fills two: class, method.
          int size;
          switch (i) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          // For parameter cases slot 0 holds the parameter name. For return cases it holds the
          // class name.
          switch (i) {
            case 5:
              args[0] = "other";
              break;
            case 9:
              args[0] = "name";
              break;
            case 10:
              args[0] = "consumer";
              break;
            case 11:
            case 13:
              args[0] = "_properties";
              break;
            case 12:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightDbLink";
              break;
          }
          // For return cases slot 1 is the method name, and indices 3 and 6 both name identity.
          // For parameter cases slot 1 is the class name.
          switch (i) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
            case 6:
              args[1] = "identity";
              break;
            case 4:
              args[1] = "getPredecessors";
              break;
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightDbLink";
              break;
            case 7:
              args[1] = "getDisplayName";
              break;
            case 8:
              args[1] = "getName";
              break;
            case 14:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          // Only parameter cases fill slot 2, with the method name. Return cases leave it unset
          // because their array has two slots.
          switch (i) {
            case 5:
              args[2] = "getDisplayOrder";
              break;
            case 9:
              args[2] = "setName";
              break;
            case 10:
              args[2] = "exportProperties";
              break;
            case 11:
            case 12:
            case 13:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          // For example, i = 9 gives "Argument for @NotNull parameter 'name' of
          // ...LightDbLink.setName must not be null". i = 8 gives "@NotNull method
          // ...LightDbLink.getName must not return null".
          String message = String.format(s, args);
          RuntimeException e;
          // Null arguments become IllegalArgumentException. Null returns become
          // IllegalStateException.
          switch (i) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
      }

      static final class LightMatView extends BaseModel.LightBaseRegularElement implements OraMatView {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          final ObjectKind kind = ObjectKind.MAT_VIEW;
          // The kind is a constant, so this test cannot fire. It keeps the @NotNull contract
          // checked at the return.
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        /**
         * This light element has no parent, database or schema. Callers of these getters must
         * handle null.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<OraMatView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public OraSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Arrays.asList gives a fixed-size list, so callers cannot add or remove kinds.
          final List<ObjectKind> list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // Collections.emptyList is immutable, so callers cannot add families to it.
          final List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        /**
         * The hash is stored, not computed here. Whoever sets it decides what it covers.
         */
        protected void setStoredHashCode(final int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return this.myHashCode;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          // Every family getter below returns the one shared NullFamily.INSTANCE, cast to the
          // declared family type. No element-specific state may be kept in it.
          final BaseModel.NullFamily family = NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(3);
          return (ModFamily<BasicModIndex>)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          final BaseModel.NullFamily family = NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(4);
          return (ModNamingFamily<BasicModKey>)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          final BaseModel.NullFamily family = NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(5);
          return (ModNamingFamily<BasicModForeignKey>)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          final BaseModel.NullFamily family = NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(6);
          return (ModNamingFamily<BasicModCheck>)family;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<OraMatViewColumn> getColumns() {
          final BaseModel.NullFamily family = NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(7);
          return (ModPositioningNamingFamily<OraMatViewColumn>)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<OraMatViewTrigger> getTriggers() {
          final BaseModel.NullFamily family = NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(8);
          return (ModNamingIdentifyingFamily<OraMatViewTrigger>)family;
        }

        @Override
        @Nullable
        public String getRealName() {
          return OraGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return OraGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always includes the surrogate part.
          final String s = identity(true);
          if (s == null) $$$reportNull$$$0(9);
          return s;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          // The cast relies on this class also being an OraSourceAware. If it is not, the call
          // fails with ClassCastException.
          final Iterable<? extends BasicElement> predecessors = OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
          if (predecessors == null) $$$reportNull$$$0(10);
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement nativeSibling) {
          // A null sibling is reported before the instanceof test, so it fails instead of
          // returning 0.
          if (nativeSibling == null) {
            $$$reportNull$$$0(11);
          }
          // Only siblings that are OraMatView are ordered. Any other sibling gives 0.
          if (!(nativeSibling instanceof OraMatView)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, nativeSibling);
        }
        
        @Override
        @NotNull
        public String identity(boolean includeSurrogate) {
          final String s = OraGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
          if (s == null) $$$reportNull$$$0(12);
          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          final String displayName = OraGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(13);
          return displayName;
        }

        @Override
        public boolean isTemporary() {
          return OraGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(final boolean temporary) {
          OraGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * All boolean and enum properties of LightMatView share this short. Each has a (shift,
         * mask) pair with mask equal to its width shifted left: booleans take one bit each at
         * 6-15, so bit 15 has mask 32768 = 1 << 15. Details level uses bits 4-5 (48 = 3 << 4),
         * refresh mode bits 2-3 (12 = 3 << 2) and refresh method bits 0-1 (3 = 3 << 0). Masks must
         * not overlap, or one setter would overwrite a neighbour.
         */
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 15, 32768)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 14, 16384)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 13, 8192)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 12, 4096)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 4, 48)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(OraMatViewRefreshMode.REFRESH_NEVER), 2, 12)
                                  | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(OraMatViewRefreshMethod.REFRESH_NEVER), 0, 3));
        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return this.myComment;
        }

        @Override
        public void setComment(@Nullable final String comment) {
          checkFrozen();
          this.myComment = OraImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private Date myCreatedTimestamp = null;

        @Nullable
        @Override
        public Date getCreatedTimestamp() {
          return this.myCreatedTimestamp;
        }

        @Override
        public void setCreatedTimestamp(@Nullable final Date createdTimestamp) {
          checkFrozen();
          this.myCreatedTimestamp = createdTimestamp;
        }

        /**
         * The getter below reports a contract failure if this is ever null, although the setter
         * accepts null input.
         */
        @NotNull
        private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.<Long>emptySet());

        @NotNull
        @Override
        public Set<Long> getDependsOnIds() {
          final Set<Long> myDependsOnIds = this.myDependsOnIds;
          if (myDependsOnIds == null) $$$reportNull$$$0(14);
          return myDependsOnIds;
        }

        @Override
        public void setDependsOnIds(@Nullable final Set<Long> dependsOnIds) {
          checkFrozen();
          this.myDependsOnIds = OraImplModel.immutable(dependsOnIds);
        }

        @Nullable
        @Override
        public Level getDetailsLevel() {
          // The two bits at shift 4 give only four encoded values for the enum together with null.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(this._compact0, 4, 48), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable final Level detailsLevel) {
          checkFrozen();
          // Every packed setter rewrites the whole short. It passes the current value and its own
          // shift and mask so that only its field changes. The cast back to short keeps the low 16
          // bits.
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactNullableEnum(detailsLevel), 4, 48);
        }

        /**
         * Like myDependsOnIds, this must stay non-null for getErrors, whatever the setter is
         * given.
         */
        @NotNull
        private List<SourceError> myErrors = OraImplModel.immutable(Collections.<SourceError>emptyList());

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          final List<SourceError> myErrors = this.myErrors;
          if (myErrors == null) $$$reportNull$$$0(15);
          return myErrors;
        }

        @Override
        public void setErrors(@Nullable final List<SourceError> errors) {
          checkFrozen();
          this.myErrors = OraImplModel.immutable(errors);
        }

        /**
         * Varargs form of setErrors. A call with no arguments stores an empty list.
         */
        public void setErrors(final SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 11, 2048));
        }

        @Override
        public void setInvalid(final boolean invalid) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(invalid), 11, 2048);
        }

        @Override
        public boolean isModifiable() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 6, 64));
        }

        @Override
        public void setModifiable(final boolean modifiable) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(modifiable), 6, 64);
        }

        @Nullable
        private Date myModifiedTimestamp = null;

        @Nullable
        @Override
        public Date getModifiedTimestamp() {
          return this.myModifiedTimestamp;
        }

        @Override
        public void setModifiedTimestamp(@Nullable final Date modifiedTimestamp) {
          checkFrozen();
          this.myModifiedTimestamp = modifiedTimestamp;
        }

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          final String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(16);
          return myName;
        }

        @Override
        public void setName(@NotNull final String name) {
          // The null check runs before checkFrozen, so a null name fails with the argument error
          // even on a frozen element.
          if (name == null) $$$reportNull$$$0(17);
          checkFrozen();
          // Names go through deduplicate on every write, the same as the NO_NAME default.
          this.myName = OraImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 13, 8192));
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 13, 8192);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 14, 16384));
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 14, 16384);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 15 is the sign bit of a short, so _compact0 is negative whenever this flag is set.
          // Read it only through its mask, never by sign or magnitude.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 15, 32768));
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 15, 32768);
        }

        @Override
        public boolean isObfuscated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 10, 1024));
        }

        @Override
        public void setObfuscated(final boolean obfuscated) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(obfuscated), 10, 1024);
        }

        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return this.myObjectId;
        }

        @Override
        public void setObjectId(final long objectId) {
          checkFrozen();
          this.myObjectId = objectId;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 12, 4096));
        }

        @Override
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 12, 4096);
        }

        @Override
        public boolean isPrebuilt() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 7, 128));
        }

        @Override
        public void setPrebuilt(final boolean prebuilt) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(prebuilt), 7, 128);
        }

        @NotNull
        @Override
        public OraMatViewRefreshMethod getRefreshMethod() {
          // This is a non-null enum in two bits. The check reports a contract failure if the
          // extraction yields null.
          final OraMatViewRefreshMethod method = PropertyConverter.extractEnum(PropertyConverter.extractCompact(this._compact0, 0, 3), OraMatViewRefreshMethod.class);
          if (method == null) $$$reportNull$$$0(18);
          return method;
        }

        @Override
        public void setRefreshMethod(@NotNull final OraMatViewRefreshMethod refreshMethod) {
          // Null is rejected before checkFrozen, the same order as in setName.
          if (refreshMethod == null) $$$reportNull$$$0(19);
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactEnum(refreshMethod), 0, 3);
        }

        @NotNull
        @Override
        public OraMatViewRefreshMode getRefreshMode() {
          final OraMatViewRefreshMode mode = PropertyConverter.extractEnum(PropertyConverter.extractCompact(this._compact0, 2, 12), OraMatViewRefreshMode.class);
          if (mode == null) $$$reportNull$$$0(20);
          return mode;
        }

        @Override
        public void setRefreshMode(@NotNull final OraMatViewRefreshMode refreshMode) {
          if (refreshMode == null) $$$reportNull$$$0(21);
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactEnum(refreshMode), 2, 12);
        }

        @Nullable
        private String myRowTypeObjectName = null;

        @Nullable
        @Override
        public String getRowTypeObjectName() {
          return this.myRowTypeObjectName;
        }

        @Override
        public void setRowTypeObjectName(@Nullable final String rowTypeObjectName) {
          checkFrozen();
          this.myRowTypeObjectName = OraImplModel.deduplicateNullable(rowTypeObjectName);
        }

        @Nullable
        private String myRowTypeSchemaName = null;

        @Nullable
        @Override
        public String getRowTypeSchemaName() {
          return this.myRowTypeSchemaName;
        }

        @Override
        public void setRowTypeSchemaName(@Nullable final String rowTypeSchemaName) {
          checkFrozen();
          this.myRowTypeSchemaName = OraImplModel.deduplicateNullable(rowTypeSchemaName);
        }

        /**
         * The length starts at 0 until setSourceTextLength runs.
         */
        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return this.mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(final int sourceTextLength) {
          checkFrozen();
          this.mySourceTextLength = sourceTextLength;
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 8, 256));
        }

        @Override
        public void setSystem(final boolean system) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(system), 8, 256);
        }

        @Nullable
        private String myTablespaceName = null;

        @Nullable
        @Override
        public String getTablespaceName() {
          return this.myTablespaceName;
        }

        @Override
        public void setTablespaceName(@Nullable final String tablespaceName) {
          checkFrozen();
          this.myTablespaceName = OraImplModel.deduplicateNullable(tablespaceName);
        }

        @Override
        public boolean isWithDebugInfo() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 9, 512));
        }

        @Override
        public void setWithDebugInfo(final boolean withDebugInfo) {
          checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(withDebugInfo), 9, 512);
        }
      }
    }
  }
}
