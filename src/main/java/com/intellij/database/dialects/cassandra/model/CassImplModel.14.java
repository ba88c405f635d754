package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {
  /**
   * The element handed to the factory is cast to ModelTextStorage, so this meta model only builds
   * models from that storage type.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class, element -> new CassImplModel((ModelTextStorage)element));

  static final class LightRoot extends LightBaseRoot implements CassRoot {
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;
    static final class LightSchema extends LightBaseRegularElement implements CassSchema {

      @NotNull
      private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;
      static final class LightTable extends LightBaseRegularElement implements CassTable {

        @NotNull
        private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<CassTable, ?>[] _REFERENCES = null;
        static final class LightTrigger extends LightBaseRegularElement implements com.intellij.database.dialects.cassandra.model.CassTrigger {
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }
          @Nullable
          @Override
          public ModNamingFamily<CassTrigger> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public CassSchema getSchema() {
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
          private int myHashCode;
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          @Nullable
          @Override
          public String getRealName() {
            return CassGeneratedModelUtil.getRealName(this);
          }
          @Nullable
          @Override
          public String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }
          
          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not triggers compare as 0, meaning they have no ordering relative
            // to this one.
            if (!(other instanceof CassTrigger)) return 0;
            return CassGeneratedModelUtil.getDisplayOrder(this, ((CassTrigger)other));
          }
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @NotNull
          @Override
          public String getDisplayName() {
            return CassGeneratedModelUtil.getDisplayName(this);
          }
          @NotNull
          @Override
          public List<String> getColNames() {
            return CassGeneratedModelUtil.getColNames(this);
          }
          @Override
          public void setColNames(@NotNull List<String> colNames) {
            CassGeneratedModelUtil.setColNames(this, colNames);
          }
          public void setColNames(String... colNames) {
            // Arrays.asList returns a fixed-size view of the varargs array, which is then handed
            // to the List overload.
            setColNames(Arrays.asList(colNames));
          }
          @Nullable
          @Override
          public String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }
          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }
          
          @Nullable
          @Override
          public String getCondition() {
            return CassGeneratedModelUtil.getCondition((BasicTrigger)this);
          }
          @Override
          public void setCondition(@Nullable String condition) {
            CassGeneratedModelUtil.setCondition(this, condition);
          }
          @Override
          public boolean isDisabled() {
            return CassGeneratedModelUtil.isDisabled(this);
          }
          @Override
          public void setDisabled(boolean disabled) {
            CassGeneratedModelUtil.setDisabled(this, disabled);
          }
          @NotNull
          @Override
          public Set<TrigEvent> getEvents() {
            // Events are not stored: setEvents discards its argument, and this getter always
            // returns an empty set.
            return Collections.emptySet();
          }
          @Override
          public void setEvents(@NotNull Set<TrigEvent> events) {
          }
          @Nullable
          @Override
          public TrigTurn getTurn() {
            // The turn is not stored either: setTurn ignores its argument, and this getter always
            // returns null.
            return null;
          }
          @Override
          public void setTurn(@Nullable TrigTurn turn) {
          }
          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }
          // bit flags: outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)|
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)|
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myClassName = null;
          @Override
          @Nullable
          public String getClassName() {
            return myClassName;
          }
          @Override
          public void setClassName(@Nullable String className) {
            // checkFrozen runs before the field is assigned, so a frozen element is checked before
            // any of its state is touched.
            checkFrozen();
            // A null class name is allowed and kept as null; non-null names go through
            // deduplicateNullable.
            myClassName = CassImplModel.deduplicateNullable(className);
          }
          @NotNull
          private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate before they are stored, the same way the field
            // initializer handles NO_NAME.
            myName = CassImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // The name-quoted flag is bit 1 (mask 2) of _compact0; the offset and mask here must
            // match the setter and the initializer, or the four flags would overwrite each other.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the masked bit, so the other three flags in the byte keep
            // their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          @Override
          public boolean isNameScripted() {
            // The name-scripted flag is bit 2 (mask 4) of _compact0, paired with the same offset
            // and mask in setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          @Override
          public boolean isNameSurrogate() {
            // The name-surrogate flag is bit 3 (mask 8), the highest of the four bits packed into
            // _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          @Override
          public boolean isOutdated() {
            // The outdated flag is bit 0 (mask 1) of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A trigger is a leaf: it reports no children and no families, and its META declares
           * null child kinds.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String className = getClassName();
            if (className != null) consumer.accept("ClassName", PropertyConverter.export(className));
            String name = getName();
            // Only non-default values are written: a null class name, NO_NAME and false flags are
            // omitted. importProperties restores exactly those defaults for missing keys, so an
            // export followed by an import gives back the same state.
            if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Every property is set, even when its key is absent, so importing onto an existing
           * trigger resets unlisted properties to their defaults instead of keeping the old
           * values.
           */
          static void importProperties(@NotNull CassTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            String className = _properties.get("ClassName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");


            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            // A missing Name becomes NO_NAME, which mirrors the export side skipping that value.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          }
          /**
           * The defaults given here must agree with the fallbacks in importProperties and with the
           * values exportProperties skips; otherwise a round trip would change the element.
           */
          static final BasicMetaProperty<CassTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(CLASS_NAME, null, element -> element.getClassName(), (element, value) -> element.setClassName(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true)
          };
          static final BasicMetaReference<CassTrigger, ?>[] _REFERENCES = null;
          /**
           * The trigger is built by the no-argument constructor and then filled through the static
           * importProperties, the same path the instance method uses.
           */
          static BasicMetaObject<CassTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, CassTrigger.class, LightTrigger::new, LightTrigger::importProperties, _PROPERTIES, _REFERENCES, null);
          @NotNull
          @Override
          public BasicMetaObject<CassTrigger> getMetaObject() {
            return META;
          }
        }

        /**
         * Child kinds are listed as columns, indexes, keys and triggers; LightTrigger.META must be
         * registered here for triggers to be created under a table.
         */
        static BasicMetaObject<CassTable> META = new BasicMetaObject<>(ObjectKind.TABLE, CassTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {LightTableColumn.META, LightIndex.META, LightKey.META, LightTrigger.META});
        @NotNull
        @Override
        public BasicMetaObject<CassTable> getMetaObject() {
          return META;
        }
      }
    }
  }
}
