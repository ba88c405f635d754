package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Meta model for the DB2 LUW dialect. It ties the root meta object to the constructor used to
   * create model instances.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, Db2ImplModel::new);

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      /**
       * Starts as NO_NAME, passed through deduplicate like every later name.
       */
      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        /**
         * Defaults are null for the comment, NO_NAME for the name, false for the flags and
         * Long.MIN_VALUE for the object id. importProperties below falls back to the same values.
         */
        static final BasicMetaProperty<Db2Module, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(
            COMMENT,
            null,
            (element) -> ((BasicNamedElement)element).getComment(),
            (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false
          ),
          new BasicMetaProperty(
            NAME,
            ModelConsts.NO_NAME,
            (element) -> ((BasicNamedElement)element).getName(),
            (element, value) -> ((BasicModNamedElement)element).setName((String)value), false
          ),
          new BasicMetaProperty(
            NAME_QUOTED,
            false,
            (element) -> ((BasicNamedElement)element).isNameQuoted(),
            (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false
          ),
          new BasicMetaProperty(
            NAME_SCRIPTED,
            false,
            (element) -> ((BasicNamedElement)element).isNameScripted(),
            (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false
          ),
          new BasicMetaProperty(
            NAME_SURROGATE,
            false,
            (element) -> ((BasicNamedElement)element).isNameSurrogate(),
            (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false
          ),
          new BasicMetaProperty(
            OBJECT_ID,
            Long.MIN_VALUE,
            (element) -> ((BasicIdentifiedElement)element).getObjectId(),
            (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true
          ),
          new BasicMetaProperty(
            OUTDATED,
            false,
            (element) -> ((BasicElement)element).isOutdated(),
            (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true
          )
        };

        /**
         * Same fill-every-key rule as the condition importer: absent keys reset the property to
         * its default, with NO_NAME for the name and Long.MIN_VALUE for the object id.
         */
        static void importProperties(@NotNull Db2Module _obj, @NotNull NameValueGetter<String> _properties) {
          @Nullable
          String COMMENT = _properties.get("Comment");
          @Nullable
          String NAME = _properties.get("Name");
          @Nullable
          String NAME_QUOTED = _properties.get("NameQuoted");
          @Nullable
          String NAME_SCRIPTED = _properties.get("NameScripted");
          @Nullable
          String NAME_SURROGATE = _properties.get("NameSurrogate");
          @Nullable
          String OBJECT_ID = _properties.get("ObjectId");
          @Nullable
          String OUTDATED = _properties.get("Outdated");

          // Comment is read here for modules. The condition's property list and its importer have
          // no Comment entry; its comment is read and written through Db2GeneratedModelUtil
          // instead.
          _obj.setComment((COMMENT != null) ? PropertyConverter.importString(COMMENT) : null);
          _obj.setName((NAME != null) ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
          _obj.setNameQuoted((NAME_QUOTED != null) ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
          _obj.setNameScripted((NAME_SCRIPTED != null) ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
          _obj.setNameSurrogate((NAME_SURROGATE != null) ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
          // Long.MIN_VALUE is the unset marker, matching the OBJECT_ID default in _PROPERTIES.
          _obj.setObjectId((OBJECT_ID != null) ? PropertyConverter.importLong(OBJECT_ID) : Long.MIN_VALUE);
          _obj.setOutdated((OUTDATED != null) ? PropertyConverter.importBoolean(OUTDATED) : false);
        }

        static final BasicMetaReference<Db2Module, ?>[] _REFERENCES = null;

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightCondition extends LightBaseRegularElement implements Db2Condition {
          /**
           * Each entry pairs a property with its default value, a getter and a setter. These
           * defaults must equal the ones importProperties falls back to and exportProperties
           * leaves out.
           */
          static final BasicMetaProperty<Db2Condition, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              (element) -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false
            ),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              (element) -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false
            ),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              (element) -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false
            ),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              (element) -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false
            ),
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              (element) -> ((BasicIdentifiedElement)element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true
            ),
            new BasicMetaProperty(
              OUTDATED,
              false,
              (element) -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true
            ),
            new BasicMetaProperty(
              PUBLISHED,
              false,
              (element) -> ((Db2ModuleElement)element).isPublished(),
              (element, value) -> ((Db2ModuleElement)element).setPublished((Boolean)value), false
            ),
            new BasicMetaProperty(
              SQL_STATE,
              null,
              (element) -> ((Db2Condition)element).getSqlState(),
              (element, value) -> ((Db2Condition)element).setSqlState((String)value), false
            )
          };

          /**
           * Every setter is called whether or not its key is present. A key missing from
           * _properties resets that property to its default instead of keeping the current value.
           * The key strings must match those written by exportProperties.
           */
          static void importProperties(@NotNull Db2Condition _obj, @NotNull NameValueGetter<String> _properties) {
            @Nullable
            String NAME = _properties.get("Name");
            @Nullable
            String NAME_QUOTED = _properties.get("NameQuoted");
            @Nullable
            String NAME_SCRIPTED = _properties.get("NameScripted");
            @Nullable
            String NAME_SURROGATE = _properties.get("NameSurrogate");
            @Nullable
            String OBJECT_ID = _properties.get("ObjectId");
            @Nullable
            String OUTDATED = _properties.get("Outdated");
            @Nullable
            String PUBLISHED = _properties.get("Published");
            @Nullable
            String SQL_STATE = _properties.get("SqlState");

            _obj.setName((NAME != null) ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
            _obj.setNameQuoted((NAME_QUOTED != null) ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
            _obj.setNameScripted((NAME_SCRIPTED != null) ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
            _obj.setNameSurrogate((NAME_SURROGATE != null) ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
            _obj.setObjectId((OBJECT_ID != null) ? PropertyConverter.importLong(OBJECT_ID) : Long.MIN_VALUE);
            _obj.setOutdated((OUTDATED != null) ? PropertyConverter.importBoolean(OUTDATED) : false);
            // Published comes from Db2ModuleElement in _PROPERTIES, but it is stored in this
            // class's flag byte.
            _obj.setPublished((PUBLISHED != null) ? PropertyConverter.importBoolean(PUBLISHED) : false);
            // An absent SqlState key clears any existing value to null.
            _obj.setSqlState((SQL_STATE != null) ? PropertyConverter.importString(SQL_STATE) : null);
          }

          static final BasicMetaReference<Db2Condition, ?>[] _REFERENCES = null;

          @NotNull
          @Override
          public ObjectKind getKind() {
            // Must agree with the kind given to META below, which is also EXCEPTION.
            return ObjectKind.EXCEPTION;
          }

          @NotNull
          @Override
          public BasicMetaObject<Db2Condition> getMetaObject() {
            return META;
          }

          @Nullable
          @Override
          public Module getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<Db2Condition> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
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

          /**
           * The hash code is set from outside and only stored here. getStoredHashCode returns 0
           * until it is set.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form includes the surrogate part of the identity.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is delegated only when both sides are conditions; any other element
            // compares as 0.
            return other instanceof Db2Condition ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Not stored in a field of this class and not part of _PROPERTIES or exportProperties.
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte, one bit each
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4/*NAME_SURROGATE*/, 16/*NAME_SURROGATE*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3/*NAME_SCRIPTED*/, 8/*NAME_SCRIPTED*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2/*NAME_QUOTED*/, 4/*NAME_QUOTED*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1/*OUTDATED*/, 2/*OUTDATED*/)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0/*PUBLISHED*/, 1/*PUBLISHED*/)
          );

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // Every setter calls checkFrozen before it changes any state.
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit index 2 (value 4), the pair used by setNameQuoted and the field
            // initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2/*NAME_QUOTED*/, 4/*NAME_QUOTED*/));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag is addressed by a bit index and a value that is always 2 to the power of
            // that index, here 2 and 4. The same pair must appear in the field initializer, the
            // getter and the setter, or the getter reads a different bit than the setter wrote.
            // The five flags use indexes 0 to 4 (values 1 to 16), so all of them fit in the byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2/*NAME_QUOTED*/, 4/*NAME_QUOTED*/);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3/*NAME_SCRIPTED*/, 8/*NAME_SCRIPTED*/));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3/*NAME_SCRIPTED*/, 8/*NAME_SCRIPTED*/);
          }

          @Override
          public boolean isNameSurrogate() {
            // Reads bit index 4 (value 16), the highest flag in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4/*NAME_SURROGATE*/, 16/*NAME_SURROGATE*/));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4/*NAME_SURROGATE*/, 16/*NAME_SURROGATE*/);
          }

          /**
           * Long.MIN_VALUE is the unset marker shared with _PROPERTIES, the importer and
           * exportProperties.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1/*OUTDATED*/, 2/*OUTDATED*/));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1/*OUTDATED*/, 2/*OUTDATED*/);
          }

          @Override
          public boolean isPublished() {
            // Reads bit index 0 (value 1), the lowest flag in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0/*PUBLISHED*/, 1/*PUBLISHED*/));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 0/*PUBLISHED*/, 1/*PUBLISHED*/);
          }

          @Nullable
          private String mySqlState = null;

          @Nullable
          @Override
          public String getSqlState() {
            return mySqlState;
          }

          @Override
          public void setSqlState(@Nullable String sqlState) {
            checkFrozen();
            // deduplicateNullable is used because the SQL state may be null, which is also its
            // default.
            mySqlState = Db2ImplModel.deduplicateNullable(sqlState);
          }

          /**
           * Conditions have no child families (getFamilyKinds and getFamilies are both empty),
           * which matches this false.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Import fills every absent key
           * with the same default, so an export followed by an import restores the element.
           * Changing a default here means changing it in _PROPERTIES, the field initializers and
           * importProperties as well.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String NAME = getName();
            // The default name NO_NAME is skipped here and restored by the import fallback.
            if (NAME != null && !Db2ImplModel.eq(NAME, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(NAME));
            boolean NAME_QUOTED = isNameQuoted();
            if (NAME_QUOTED) consumer.accept("NameQuoted", PropertyConverter.export(NAME_QUOTED));
            boolean NAME_SCRIPTED = isNameScripted();
            if (NAME_SCRIPTED) consumer.accept("NameScripted", PropertyConverter.export(NAME_SCRIPTED));
            boolean NAME_SURROGATE = isNameSurrogate();
            if (NAME_SURROGATE) consumer.accept("NameSurrogate", PropertyConverter.export(NAME_SURROGATE));
            long OBJECT_ID = getObjectId();
            // Long.MIN_VALUE marks an unset id. It is the property default, the field initializer
            // and the import fallback, so it is never exported, and a missing "ObjectId" key reads
            // back as the same value.
            if (OBJECT_ID != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(OBJECT_ID));
            boolean OUTDATED = isOutdated();
            if (OUTDATED) consumer.accept("Outdated", PropertyConverter.export(OUTDATED));
            boolean PUBLISHED = isPublished();
            if (PUBLISHED) consumer.accept("Published", PropertyConverter.export(PUBLISHED));
            String SQL_STATE = getSqlState();
            if (SQL_STATE != null) consumer.accept("SqlState", PropertyConverter.export(SQL_STATE));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Binds the EXCEPTION kind, the Db2Condition interface, the constructor, the static
           * importer and _PROPERTIES. _REFERENCES is passed on as null.
           */
          static @NotNull BasicMetaObject<Db2Condition> META = new BasicMetaObject<>(
            ObjectKind.EXCEPTION,
            Db2Condition.class,
            LightCondition::new,
            LightCondition::importProperties, _PROPERTIES, _REFERENCES, null
          );
        }

        /**
         * Unlike conditions, this type reports a child family kind.
         */
        static final class LightModuleDefType extends LightBaseRegularElement implements Db2ModuleDefType {
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }

          @Nullable
          @Override
          public Module getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<Db2ModuleDefType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // The only child family kind of this type is object attributes.
            return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
          }

          private int myHashCode;
        }
      }
    }
  }
}
