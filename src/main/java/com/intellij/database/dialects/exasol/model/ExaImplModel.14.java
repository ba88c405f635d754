package com.intellij.database.dialects.exasol.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.DasUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("GrazieInspection")
final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel(
    Dbms.EXASOL, LightRoot.META, ExaModel.class,
    storage -> new ExaImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    /**
     * A null array means this level declares no references to other objects.
     */
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        static final class LightTable extends LightBaseRegularElement implements ExaTable {
          static final BasicMetaReference<ExaTable, ?>[] _REFERENCES = null;

          static final class LightIndex extends LightBaseRegularElement implements ExaIndex {
            private int myHashCode;

            // bit 0: global, bit 1: outdated
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());
            /**
             * Long.MIN_VALUE is the unset marker, the same value the OBJECT_ID property declares
             * as its default.
             */
            private long myObjectId = Long.MIN_VALUE;

            /**
             * Each entry pairs a property with its default, a getter and a setter through the
             * basic interfaces. The defaults here must agree with the field initialisers and with
             * the defaults in importProperties and exportProperties.
             */
            static final BasicMetaProperty<ExaIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                COL_NAMES, Collections.emptyList(),
                obj -> ((BasicColumniation)obj).getColNames(),
                (obj, data) -> ((BasicModColumniation)obj).setColNames((List)data),
                false
              ),
              new BasicMetaProperty(
                GLOBAL, false,
                obj -> ((ExaIndex)obj).isGlobal(),
                (obj, data) -> ((ExaIndex)obj).setGlobal((Boolean)data),
                false
              ),
              new BasicMetaProperty(
                OBJECT_ID, Long.MIN_VALUE,
                obj -> ((BasicIdentifiedElement)obj).getObjectId(),
                (obj, data) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)data),
                true
              ),
              new BasicMetaProperty(
                OUTDATED, false,
                obj -> ((BasicElement)obj).isOutdated(),
                (obj, data) -> ((BasicModElement)obj).setOutdated((Boolean)data),
                true
              )
            };

            static final BasicMetaReference<ExaIndex, ?>[] _REFERENCES = null;

            /**
             * Gives the factory and the static importer to the meta layer, which can build and
             * fill an index without a concrete instance.
             */
            static BasicMetaObject<ExaIndex> META = new BasicMetaObject<>(
              ObjectKind.INDEX,
              ExaIndex.class,
              LightIndex::new,
              LightIndex::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.INDEX;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModIdentifyingFamily<ExaIndex> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Holds a hash code that is set from outside; this class never computes it, so it
             * stays 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return ExaGeneratedModelUtil.getRealName((BasicElement)this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName((BasicElement)this);
            }

            /**
             * The default identity includes the surrogate part; call identity(false) to leave it
             * out.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // An index only orders against another ExaIndex; any other element counts as equal
              // (0).
              if (!(other instanceof ExaIndex)) return 0;
              return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaIndex)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((ExaIndex)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isClustering() {
              return ExaGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              ExaGeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getCondition() {
              return ExaGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              ExaGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return ExaGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              ExaGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public @NotNull Set<String> getReverseColNames() {
              return ExaGeneratedModelUtil.getReverseColNames(this);
            }

            @Override
            public void setReverseColNames(@NotNull Set<String> reverseColNames) {
              ExaGeneratedModelUtil.setReverseColNames(this, reverseColNames);
            }

            @Override
            public boolean isUnique() {
              return ExaGeneratedModelUtil.isUnique(this);
            }

            @Override
            public void setUnique(boolean unique) {
              ExaGeneratedModelUtil.setUnique(this, unique);
            }

            /**
             * Indexes here always carry the placeholder name instead of a stored one.
             */
            @Override
            public String getName() {
              return DasUtil.NO_NAME;
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Fails on a frozen element before the field changes, so a frozen index keeps its
              // column list; the other setters follow the same rule.
              checkFrozen();
              // A null list is passed on to immutable() as it stands; the getter is declared
              // @NotNull, so callers rely on immutable() returning a non-null list.
              myColNames = immutable(colNames);
            }

            /**
             * Varargs form for convenience; it goes through the checked setter, so the frozen
             * check and the immutable wrapping still apply.
             */
            public void setColNames(String ... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            public boolean isGlobal() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setGlobal(boolean global) {
              checkFrozen();
              // Rewrites only the global bit range and leaves the outdated bit as it was.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(global), 0, 1);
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Rewrites only the outdated bit range and leaves the global bit as it was.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            /**
             * An index is a leaf: it has no child families and no children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes a property only when it differs from its default, so an index with no
             * columns, not global, not outdated and with no object id exports nothing. The skipped
             * defaults must match the ones importProperties falls back to, or a round trip would
             * change the value.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<String> colNames = getColNames();
                if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              {
                boolean global = isGlobal();
                if (global) consumer.accept("Global", PropertyConverter.export(global));
              }
              {
                long objectId = getObjectId();
                // Long.MIN_VALUE marks "no object id"; a real id equal to it could not be told
                // apart and would not be exported.
                if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              {
                boolean outdated = isOutdated();
                if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Applies every property on each import, not only those present: a key missing from
             * the getter resets that field to its default (empty list, false, Long.MIN_VALUE).
             * Importing onto a populated index therefore clears anything the text leaves out, and
             * the order of the setters does not matter because each touches its own field or bit.
             */
            static void importProperties(@NotNull ExaIndex _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String global = _properties.get("Global");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setGlobal(global != null ? PropertyConverter.importBoolean(global) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            }

            @NotNull
            @Override
            public BasicMetaObject<ExaIndex> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              // Goes through getSchema_2(), which returns null here, so this light index never
              // reports a schema.
              return getSchema_2();
            }
          }
        }
      }
    }
  }
}
