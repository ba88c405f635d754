package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Three properties are packed into one byte. A boolean sits at bit 4 (mask 16). Two nullable
     * enums take two bits each: bits 2 and 3 (mask 12) and bits 0 and 1 (mask 3). The parts are
     * OR-ed together, so the masks must not overlap.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;
      private BasicReference myTablespace;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * The schema's state number starts at zero.
         */
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightExternalTable extends BaseModel.LightBaseRegularElement implements GPlumExternalTable {

          // Throws the failure for a violated @NotNull contract of a parameter or a return value.
          private static void $$$reportNull$$$0(int index) {
            // Indices 12, 18, 21, 24, 26, 27, 28 and 29 are parameter checks. They get the
            // three-argument message and an IllegalArgumentException. Every other index is a
            // return-value check, with two arguments and an IllegalStateException. The switches
            // below must all agree on this split, so a new index has to be added to each of them.
            String format;
            switch (index) {
              case 12:
              case 18:
              case 21:
              case 24:
              case 26:
              case 27:
              case 28:
              case 29:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (index) {
              case 12:
              case 18:
              case 21:
              case 24:
              case 26:
              case 27:
              case 28:
              case 29:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            Object[] args = new Object[argCount];
            switch (index) {
              case 12:
                args[0] = "other";
                break;
              case 18:
                args[0] = "format";
                break;
              case 21:
                args[0] = "name";
                break;
              case 24:
                args[0] = "rejectLimitType";
                break;
              case 26:
                args[0] = "consumer";
                break;
              case 27:
              case 29:
                args[0] = "_properties";
                break;
              case 28:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightExternalTable";
                break;
            }
            switch (index) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
                args[1] = "getIndices";
                break;
              case 4:
                args[1] = "getKeys";
                break;
              case 5:
                args[1] = "getForeignKeys";
                break;
              case 6:
                args[1] = "getChecks";
                break;
              case 7:
                args[1] = "getColumns";
                break;
              case 8:
                args[1] = "getRules";
                break;
              case 9:
                args[1] = "getTriggers";
                break;
              case 10:
              case 13:
                args[1] = "identity";
                break;
              case 11:
                args[1] = "getPredecessors";
                break;
              case 12:
              case 18:
              case 21:
              case 24:
              case 26:
              case 27:
              case 28:
              case 29:
                args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightExternalTable";
                break;
              case 14:
                args[1] = "getDisplayName";
                break;
              case 15:
                args[1] = "getAncestorIds";
                break;
              case 16:
                args[1] = "getDistributionKeys";
                break;
              case 17:
                args[1] = "getFormat";
                break;
              case 19:
                args[1] = "getLocations";
                break;
              case 20:
                args[1] = "getName";
                break;
              case 22:
                args[1] = "getOptions";
                break;
              case 23:
                args[1] = "getRejectLimitType";
                break;
              case 25:
                args[1] = "getSuccessorIds";
                break;
              case 30:
                args[1] = "getMetaObject";
                break;
              // Index 0, and any index not listed above, falls through to here.
              default:
                args[1] = "getKind";
                break;
            }
            switch (index) {
              case 12:
                args[2] = "getDisplayOrder";
                break;
              case 18:
                args[2] = "setFormat";
                break;
              case 21:
                args[2] = "setName";
                break;
              case 24:
                args[2] = "setRejectLimitType";
                break;
              case 26:
                args[2] = "exportProperties";
                break;
              case 27:
              case 28:
              case 29:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            // For a return check the format reads class and then method. For a parameter check it
            // reads parameter name, class and method.
            String message = String.format(format, args);
            RuntimeException exception;
            switch (index) {
              case 12:
              case 18:
              case 21:
              case 24:
              case 26:
              case 27:
              case 28:
              case 29:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }

        /**
         * An element of kind MAT_VIEW that holds no child elements. Every family getter returns
         * the shared NullFamily.INSTANCE, getFamilies is empty and hasChildren is false.
         */
        static final class LightMatView extends BaseModel.LightBaseRegularElement implements GPlumMatView {
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumMatView> getParentFamily() {
            return null;
          }

          @SuppressWarnings("unused")
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          @SuppressWarnings("InspectionBasicRealization")
          public GPlumSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.MAT_VIEW;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            //noinspection unchecked
            List list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.RULE, ObjectKind.TRIGGER);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @SuppressWarnings("unchecked")
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }


          @SuppressWarnings("unchecked")
          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            // One shared NullFamily.INSTANCE is returned by every family getter here, cast to the
            // declared family type.
            ModNamingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return family;
          }

          @SuppressWarnings("unchecked")
          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            ModNamingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(4);
            return family;
          }

          @SuppressWarnings("unchecked")
          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            ModNamingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(5);
            return family;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<GPlumMatViewColumn> getColumns() {
            ModPositioningNamingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(6);
            return family;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumIndex> getIndices() {
            ModNamingIdentifyingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(7);
            return family;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumRule> getRules() {
            ModNamingIdentifyingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(8);
            return family;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            ModNamingIdentifyingFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(9);
            return family;
          }

          @Override
          @Nullable
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Passes true, so surrogate parts count toward the identity.
            String id = identity(true);
            //noinspection ConstantConditions
            if (id == null) $$$reportNull$$$0(10);
            return id;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            final JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(11);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement node) {
            if (node == null) $$$reportNull$$$0(12);
            // A node of any other type gets order 0 and is not passed on for comparison.
            if (!(node instanceof GPlumMatView)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumMatView)node);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String id = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (id == null) $$$reportNull$$$0(13);
            return id;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(14);
            return displayName;
          }

          @Override
          public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Six boolean properties share this byte, one bit each: system at bit 0 (mask 1),
           * invalid at bit 1 (mask 2), outdated at bit 2 (mask 4), nameQuoted at bit 3 (mask 8),
           * nameScripted at bit 4 (mask 16) and nameSurrogate at bit 5 (mask 32). Each mask is 1
           * << shift. A property's getter and setter must pass the same shift and mask. A new flag
           * needs a free bit, and only bits 6 and 7 are left in the byte.
           */
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Setters call checkFrozen before they write, so if it throws, the old value stays in
            // place.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private List<SourceError> myErrors = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List myErrors = this.myErrors;
            if (myErrors == null) $$$reportNull$$$0(15);
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = immutable(errors);
          }

          /**
           * Arrays.asList throws a NullPointerException for a null array. A single null argument
           * instead becomes a one-item list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 2);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) $$$reportNull$$$0(16);
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(17);
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Long.MIN_VALUE marks an object id that was never set, and exportProperties skips it.
           * The database and schema elements use the same marker.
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

          @NotNull
          private List<String> myOptions = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getOptions() {
            List myOptions = this.myOptions;
            if (myOptions == null) $$$reportNull$$$0(18);
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          /**
           * Zero is the initial value, and exportProperties does not write it.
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

          /**
           * Zero is the initial state number, and exportProperties does not write it.
           */
          private long myStateNumber = 0L;
          private BasicReference myOwner;
          private BasicReference myTablespace;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          @Override
          @Nullable
          public GPlumTablespace getTablespace() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getTablespaceRef() {
            return myTablespace;
          }

          @Override
          public void setTablespaceRef(@Nullable BasicReference ref) {
            myTablespace = ref;
          }


          public boolean hasChildren() {
            return false;
          }

          /**
           * A property is written only when it differs from its initial value. Those values are a
           * null comment, empty lists, false flags, NO_NAME, a Long.MIN_VALUE object id, and zero
           * for the source text length and the state number. If an initializer changes without the
           * matching test here, a default gets exported or a real value gets dropped.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(19);
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name = getName();
            // The placeholder NO_NAME is never exported. Only a name that has been set is written.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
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
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            // References are written only when set. Each one writes its own properties under its
            // key, OWNER_REF or TABLESPACE_REF.
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
            BasicReference tablespace = getTablespaceRef();
            if (tablespace != null) {
              tablespace.exportProperties(TABLESPACE_REF, consumer);
            }
          }
        }

      }

    }

  }

}
