package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * In-memory H2 metadata model; META binds the H2 dialect to its root meta object and builds
 * instances from a ModelTextStorage, so every H2 model comes from this one factory.
 */
final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2, LightRoot.META,
                                                                          H2Model.class, _s -> new H2ImplModel((ModelTextStorage)_s));

  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    private int myHashCode;

    /**
     * Root flags share one byte: a boolean in bit 2 (mask 4) and a nullable enum in bits 0-1 (mask
     * 3); both start at their default, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * A null reference table means roots hold no outgoing references to other elements.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database, so schemas and deeper objects can only be
     * reached through a database.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class,
      LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      private int myHashCode;

      /**
       * Names start as the shared NO_NAME placeholder rather than null, so getters never return
       * null; export treats the placeholder as "unset".
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements H2Table {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          /**
           * Long.MIN_VALUE marks an object id that was never assigned; any real id, including 0 or
           * negatives, is kept apart from it.
           */
          private long myObjectId = Long.MIN_VALUE;

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements H2ForeignKey {
            /**
             * Foreign keys declare no child kinds (null array), so they are always leaves of the
             * tree.
             */
            static BasicMetaObject<H2ForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, H2ForeignKey.class,
              LightForeignKey::new, LightForeignKey::importProperties, LightForeignKey._PROPERTIES, LightForeignKey._REFERENCES,
              (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<H2ForeignKey> getMetaObject() {
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(20);
              }
              return object;
            }

            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // Argument-failure messages take three values (parameter, class, method);
              // return-failure messages take two (class, method).
              Object[] args = new Object[argCount];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 10:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "onDelete";
                  break;
                case 14:
                  args[0] = "onUpdate";
                  break;
                case 16:
                  args[0] = "consumer";
                  break;
                case 17:
                case 19:
                  args[0] = "_properties";
                  break;
                case 18:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
              }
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
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getColNames";
                  break;
                case 9:
                  args[1] = "getName";
                  break;
                case 11:
                  args[1] = "getOnDelete";
                  break;
                case 13:
                  args[1] = "getOnUpdate";
                  break;
                case 15:
                  args[1] = "getRefColNames";
                  break;
                case 20:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 10:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "setOnDelete";
                  break;
                case 14:
                  args[2] = "setOnUpdate";
                  break;
                case 16:
                  args[2] = "exportProperties";
                  break;
                case 17:
                case 18:
                case 19:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              // With argCount 2 the third slot is never filled, matching the two-placeholder
              // format.
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          /**
           * Index element that keeps its own flags, names and ids locally and hands derived
           * behaviour to H2GeneratedModelUtil.
           */
          static final class LightIndex extends BaseModel.LightBaseRegularElement implements H2Index {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              ObjectKind kind = ObjectKind.INDEX;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * This light index is detached: parent, family, database and schema are all null, so
             * callers must cope with null navigation.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<H2Index> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * The stored hash is just cached here; whatever computes it must refresh it when
             * identifying fields change.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast picks the BasicColumniation overload of getPredecessors.
              Iterable predecessors = H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Display order is defined only between indexes; any other kind of element compares
              // as equal (0).
              if (!(other instanceof H2Index)) {
                return 0;
              }
              return H2GeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(H2Index)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              String s = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            public @NotNull String getDisplayName() {
              String displayName = H2GeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isClustering() {
              return H2GeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              H2GeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getCondition() {
              return H2GeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              H2GeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public @NotNull List<SourceError> getErrors() {
              List errors = H2GeneratedModelUtil.getErrors(this);
              if (errors == null) {
                $$$reportNull$$$0(8);
              }
              return errors;
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              if (errors == null) {
                $$$reportNull$$$0(9);
              }
              H2GeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Varargs convenience; Arrays.asList wraps the array without copying, so the list
             * reflects the array passed in.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isFunctionBased() {
              return H2GeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              H2GeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public boolean isInvalid() {
              return H2GeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              H2GeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return H2GeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              H2GeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return H2GeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            // packed flags: bit 0 AutoCreated, 1 Unique, 2 Outdated, 3 NameQuoted, 4 NameScripted, 5 NameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Override
            public boolean isAutoCreated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setAutoCreated(boolean autoCreated) {
              // Every setter calls checkFrozen before writing, so a frozen element rejects changes
              // and keeps its fields untouched.
              checkFrozen();
              // applyCompact clears only this flag's mask before setting it, leaving the other
              // five flags alone.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
            }

            /**
             * Starts as an immutable empty list, so getColNames never returns null and its result
             * cannot be changed by callers.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              List myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(10);
              }
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // Stored through immutable(); a null argument is passed straight to immutable() as
              // well.
              myColNames = immutable(colNames);
            }

            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments may be null; a non-null value is deduplicated to share equal strings
              // across the model.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              // Names are deduplicated so repeated identifiers in big schemas share one string
              // instance.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            @NotNull
            private Set<String> myReverseColNames = immutable(Collections.emptySet());

            @Override
            public @NotNull Set<String> getReverseColNames() {
              Set myReverseColNames = this.myReverseColNames;
              if (myReverseColNames == null) {
                $$$reportNull$$$0(13);
              }
              return myReverseColNames;
            }

            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              myReverseColNames = immutable(reverseColNames);
            }

            /**
             * Zero means no source text length is recorded, and export leaves it out.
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
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setUnique(boolean unique) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 1, 2);
            }

            /**
             * Indexes hold no child elements, so this is always false.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Exports only properties that differ from their defaults (false, empty, null,
             * NO_NAME, Long.MIN_VALUE, 0), keeping stored text short; import must treat a missing
             * key as that default.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(14);
              }
              boolean autoCreated = isAutoCreated();
              if (autoCreated) {
                consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // The name is skipped when it still equals the NO_NAME placeholder, so unnamed
              // indexes round-trip as unnamed.
              if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // Long.MIN_VALUE is the unset marker and is never written out.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
              boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }

            /**
             * Delegates to the static importProperties with this element as the target, the same
             * routine the meta object uses when it builds new instances.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(15);
              }
              importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
