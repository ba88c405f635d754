package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory casts the storage to ModelTextStorage, so it must only be given that storage type.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(Dbms.VERTICA, LightRoot.META, VertModel.class,
                                                                                      storage -> new VertImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;
    
    /**
     * The only child meta object listed for the root is LightDatabase.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES,
                                                                           new BasicMetaObject[] {
      LightDatabase.META
    }
    );
    
    /**
     * The database, schema and table classes each start with the NO_NAME default, deduplicated
     * like every later name.
     */
    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;
      
      static final class LightSchema extends LightBaseRegularElement implements VertSchema {

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends LightBaseRegularElement implements VertTable {

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          
          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          /**
           * Light in-memory check constraint. Strings and lists are deduplicated or made immutable
           * on every set, and booleans are packed into _compact0.
           */
          static final class LightCheck extends LightBaseRegularElement implements VertCheck {

            /**
             * Holds whatever setStoredHashCode last stored, and 0 until then.
             */
            private int myHashCode;
            // packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  0, 1));
            /**
             * Defaults to an empty immutable list, never null, so getColNames never returns null.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.<String>emptyList());
            @Nullable
            private String myComment = null;
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * Long.MIN_VALUE is the "no id" sentinel that export skips and import restores.
             */
            private long myObjectId = Long.MIN_VALUE;
            @Nullable
            private String myPredicate = null;
            /**
             * One entry per stored property, giving its default value, getter and setter. The
             * defaults must match the field initializers and the fallbacks in importProperties.
             */
            static final BasicMetaProperty<VertCheck, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(COL_NAMES, Collections.<String>emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List<String>)v), false),
              new BasicMetaProperty<>(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
              new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty<>(PREDICATE, null, o -> ((BasicCheck)o).getPredicate(), (o, v) -> ((BasicModCheck)o).setPredicate((String)v), false),
            };
            static final BasicMetaReference<VertCheck, ?>[] _REFERENCES = null;

            /**
             * A null child array means checks have no child meta objects, consistent with
             * hasChildren returning false.
             */
            static BasicMetaObject<VertCheck> META = new BasicMetaObject<VertCheck>(ObjectKind.CHECK, VertCheck.class, LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.CHECK;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<VertCheck> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The stored hash is only what was last set here and is not recomputed from the
             * fields, so it goes stale if properties change without a new call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other kind compare as 0, equal in display order, so only two
              // checks are ordered against each other.
              if (!(other instanceof VertCheck)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDeferrable() {
              return VertGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              VertGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return VertGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              VertGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return VertGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // checkFrozen runs before the assignment, so if it rejects the call the field keeps
              // its previous value. Every setter below follows the same order.
              checkFrozen();
              // The stored list goes through immutable(), so callers get back the wrapped value
              // rather than the list they passed in.
              myColNames = immutable(colNames);
            }

            /**
             * Varargs convenience. The array is wrapped by Arrays.asList and then passed through
             * the same checkFrozen and immutable path as the List overload.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Null stays null, and non-null comments are deduplicated like names.
              myComment = deduplicateNullable(comment);
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 1 (mask 2), the same pair used by setNameQuoted and the initializer.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The (index, mask) pair here must match the getter and the field initializer, (1,
              // 2) for nameQuoted. Otherwise the setter writes one bit and the getter reads
              // another.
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
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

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

            @Override
            @Nullable
            public String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              myPredicate = deduplicateNullable(predicate);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written, so an untouched check exports nothing.
             * importProperties restores each omitted key to the same default, which keeps export
             * followed by import lossless.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              // An empty list is the default and is not exported. On import a missing ColNames
              // yields an empty list, not null.
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // A name equal to NO_NAME counts as unset and is left out, matching the NO_NAME
              // fallback on import.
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
              // Long.MIN_VALUE marks an unset object id and is never written. On import a missing
              // ObjectId becomes Long.MIN_VALUE again.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              String predicate = getPredicate();
              if (predicate != null) {
                consumer.accept("Predicate", PropertyConverter.export(predicate));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every key is read first, and then every setter runs, including for absent keys. A
             * missing key therefore resets that property to its default instead of keeping the
             * object's old value. The defaults used here must stay equal to the field
             * initializers, the _PROPERTIES defaults and the skip conditions in exportProperties,
             * or values would change on a round trip.
             */
            static void importProperties(@NotNull VertCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              // A missing key gives an empty list, so setColNames is never handed null from here.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing Name falls back to NO_NAME, the same value the field starts with.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Absent ObjectId falls back to the same Long.MIN_VALUE sentinel the field starts
              // with.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
            }

            @Override
            @NotNull
            public BasicMetaObject<VertCheck> getMetaObject() {
              return META;
            }

            /**
             * Delegates to getSchema_2, so both return the same value.
             */
            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * Column counterpart of LightCheck. Its flags are packed the same way but use seven bits
           * instead of four.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements VertTableColumn {

            private int myHashCode;
            /**
             * Seven flags share this byte, with bit index n always paired with mask 1 << n (bit 0
             * mask 1 up to bit 6 mask 64). All start false, so the initial value is 0. An eighth
             * flag would need mask 128, which lands on the sign bit once cast to byte.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  0, 1));
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            @Nullable
            private String myDefaultExpression = null;
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * The position starts at 0.
             */
            private short myPosition = 0;
          }
        }
      }
    }
  }
}
