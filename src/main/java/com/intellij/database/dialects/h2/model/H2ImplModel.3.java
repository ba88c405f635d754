package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel(Dbms.H2, LightRoot.META, H2Model.class,
    storage -> new H2ImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    /**
     * No references, so the null array goes into META as it is.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static BasicMetaObject<H2Root> META = new BasicMetaObject(ObjectKind.ROOT, H2Root.class, LightRoot::new,
      LightRoot::importProperties, (BasicMetaProperty[])LightRoot._PROPERTIES,
      (BasicMetaReference[])LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      @NotNull private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightCollation extends BaseModel.LightBaseRegularElement implements H2Collation {
        private int myHashCode;

        /**
         * Order and defaults here must match importProperties and exportProperties: NO_NAME for
         * the name, false for each flag. Outdated is the only one with the last argument true.
         */
        static final BasicMetaProperty<H2Collation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
            (e, value) -> ((BasicModNamedElement)e).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
            (e, value) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
            (e, value) -> ((BasicModNamedElement)e).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
            (e, value) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
            (e, value) -> ((BasicModElement)e).setOutdated((Boolean)value), true)};

        static final BasicMetaReference<H2Collation, ?>[] _REFERENCES = null;
        /**
         * A collation has no child meta objects, so it is a leaf; hasChildren and getFamilies
         * agree with this.
         */
        static BasicMetaObject<H2Collation> META = new BasicMetaObject(ObjectKind.COLLATION, H2Collation.class,
          LightCollation::new, LightCollation::importProperties,
          (BasicMetaProperty[])LightCollation._PROPERTIES,
          (BasicMetaReference[])LightCollation._REFERENCES, (BasicMetaObject[])null);

        /**
         * Static form used as the import function of META; the instance importProperties below
         * hands off to it.
         */
        static void importProperties(@NotNull H2Collation _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(12);
          if (_properties == null) $$$reportNull$$$0(13);
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          // Every property is set on every import, absent keys included, so importing into a used
          // element resets it to the defaults rather than keeping old values.
          _obj.setName(name != null?PropertyConverter.importString(name):ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null?PropertyConverter.importBoolean(nameQuoted):false);
          _obj.setNameScripted(nameScripted != null?PropertyConverter.importBoolean(nameScripted):false);
          _obj.setNameSurrogate(nameSurrogate != null?PropertyConverter.importBoolean(nameSurrogate):false);
          _obj.setOutdated(outdated != null?PropertyConverter.importBoolean(outdated):false);

        }

        // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Name starts as the shared NO_NAME value passed through deduplicate, so a fresh collation
         * and one imported without a "Name" key hold the same string, and exportProperties writes
         * no "Name" for either.
         */
        @NotNull private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.COLLATION;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        /**
         * Returns null even though the collation is declared inside LightDatabase; getParentFamily
         * and getSchema are null in the same way.
         */
        @Nullable public Database getParent(){
          return null;
        }

        @Nullable public ModNamingFamily<H2Collation> getParentFamily() {
          return null;
        }

        public BasicSchema getSchema() {
          return null;
        }

        @NotNull public List<ObjectKind> getFamilyKinds() {
          List list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @NotNull public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(9);
          // checkFrozen runs before the field changes, so a frozen element stays as it was when
          // the call fails.
          checkFrozen();
          // Names are passed through deduplicate so equal names can share one instance.
          myName = H2ImplModel.deduplicate(name);
        }

        @NotNull public String getName() {
          if (myName == null) $$$reportNull$$$0(8);
          return myName;
        }

        public boolean isNameSurrogate() {
          // Each flag uses a shift and a mask of one bit; bit 3 with mask 8 is the name surrogate
          // flag. A new flag must take a free bit and its matching mask in both the setter and the
          // getter.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // applyCompact takes the current byte and writes only this flag's bit; the cast back to
          // byte is safe while all masks fit in the low 8 bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        /**
         * Only stores the value; myHashCode starts at 0 and nothing here works it out.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Nullable public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Nullable public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = H2GeneratedModelUtil.getPredecessors(this);
          if (predecessors == null) $$$reportNull$$$0(4);
          return predecessors;
        }

        /**
         * Elements that are not collations compare as 0, which is an equal display rank; only
         * collations are passed on to the util ordering.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(5);
          if (!(other instanceof H2Collation)) {
            return 0;
          }
          return H2GeneratedModelUtil.getDisplayOrder(this, (H2Collation)other);
        }

        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull public String identity(boolean includingSurrogate) {
          String s = H2GeneratedModelUtil.identity(this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(6);
          return s;
        }

        @NotNull public String getDisplayName() {
          String s = H2GeneratedModelUtil.getDisplayName(this);
          if (s == null) $$$reportNull$$$0(7);
          return s;
        }

        @NotNull public String identity() {
          // Same as identity(true): surrogate parts are kept in the key.
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(3);
          return s;
        }

        @Nullable public String getComment() {
          return H2GeneratedModelUtil.getComment(this);
        }

        /**
         * The comment is not a field of this class; it is passed to H2GeneratedModelUtil, so the
         * freeze check is not made here.
         */
        public void setComment(@Nullable String comment) {
          H2GeneratedModelUtil.setComment(this, comment);
        }

        public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
        }

        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(10);
          String name = getName();
          // Values equal to the defaults are left out, so export keeps only what differs from a
          // fresh element; importProperties fills every missing key back with the same default,
          // and the two must keep matching defaults for a round trip to give the same element.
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

          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(11);
          importProperties(this, _properties);
        }

        public boolean hasChildren() {
          return false;
        }

        @NotNull public BasicMetaObject<H2Collation> getMetaObject() {
          BasicMetaObject object = META;
          if (object == null) $$$reportNull$$$0(14);
          return object;
        }

        /**
         * Builds and throws the null-check failure. Ids 5 and 9 to 13 are parameter checks and
         * throw IllegalArgumentException with the parameter, class and method names. The other ids
         * are return checks and throw IllegalStateException with the class and method names; for
         * those the third array slot is never filled, which is why size is 2.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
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
              // For return checks the class name comes first and the method name second, which
              // matches the order of the two %s in the return-check message.
              args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightCollation";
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
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              // For parameter checks the class name is the second argument, between the parameter
              // name and the method name, as the message wants.
              args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightCollation";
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
          String message = String.format(s, args);
          RuntimeException e;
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
    }
  }
}
