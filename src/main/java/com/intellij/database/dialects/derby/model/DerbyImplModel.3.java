package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Derby model; the schema element below keeps its boolean flags packed into the outer root's
 * _compact0 byte rather than in separate fields.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {

    /**
     * One byte holds several flags: bits 0-2 carry a nullable enum (initially null) and bit 2
     * onward holds a boolean; the schema flags use bits 3 to 6, so bits overlapping between the
     * enum and flag ranges must stay consistent with prepareCompact's shifts.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements DerbySchema {

      private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public void setName(@NotNull String name) {
        // Setters call checkFrozen first so a frozen model is never changed, including the packed
        // byte.
        checkFrozen();
        // Names are deduplicated so equal names can share one String instance across many
        // elements.
        myName = DerbyImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Each flag is read with its bit position and matching mask: position 4 pairs with mask 16
        // (1 << 4), position 5 with 32, position 6 with 64 and position 3 with 8; changing one
        // without the other corrupts neighbouring flags.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // applyCompact rewrites only the masked bit, so the other packed flags are kept; the cast
        // back to byte is safe because the highest mask used is 64.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      @Override
      public boolean hasChildren() {
        // A schema in this model never reports children.
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
        boolean _current = isCurrent();
        if (_current) {
            _properties.accept("Current", PropertyConverter.export(_current));
        }
        
        Level _introspectionLevel = getIntrospectionLevel();
        if (_introspectionLevel != null) {
            _properties.accept("IntrospectionLevel", PropertyConverter.export(_introspectionLevel));
        }
        
        Date _introspectionTimestamp = getIntrospectionTimestamp();
        if (_introspectionTimestamp != null) {
            _properties.accept("IntrospectionTimestamp", PropertyConverter.export(_introspectionTimestamp));
        }
        
        int _introspectionVersion = getIntrospectionVersion();
        if (_introspectionVersion != 0) {
            _properties.accept("IntrospectionVersion", PropertyConverter.export(_introspectionVersion));
        }
        
        String _name = getName();
        // Comparison with NO_NAME uses eq rather than identity so a deduplicated or imported
        // placeholder is still recognised and skipped.
        if (_name != null && !DerbyImplModel.eq(_name, ModelConsts.NO_NAME)) {
            _properties.accept("Name", PropertyConverter.export(_name));
        }
        
        boolean _nameQuoted = isNameQuoted();
        if (_nameQuoted) {
            _properties.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
        }
        
        boolean _nameScripted = isNameScripted();
        if (_nameScripted) {
            _properties.accept("NameScripted", PropertyConverter.export(_nameScripted));
        }
        
        boolean _nameSurrogate = isNameSurrogate();
        if (_nameSurrogate) {
            _properties.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
        }
        
        boolean _outdated = isOutdated();
        if (_outdated) {
            _properties.accept("Outdated", PropertyConverter.export(_outdated));
        }
        
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set even when absent from the input, falling back to the same defaults
       * exportProperties skips; this resets any earlier state of _obj. All values are read before
       * any setter runs.
       */
      static void importProperties(@NotNull DerbySchema _obj, @NotNull NameValueGetter<String> _properties) {
        String _current = _properties.get("Current");
        String _introspectionLevel = _properties.get("IntrospectionLevel");
        String _introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String _introspectionVersion = _properties.get("IntrospectionVersion");
        String _name = _properties.get("Name");
        String _nameQuoted = _properties.get("NameQuoted");
        String _nameScripted = _properties.get("NameScripted");
        String _nameSurrogate = _properties.get("NameSurrogate");
        String _outdated = _properties.get("Outdated");
        _obj.setCurrent(_current != null ? PropertyConverter.importBoolean(_current) : false);
        _obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(_introspectionTimestamp != null ? PropertyConverter.importDate(_introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(_introspectionVersion != null ? PropertyConverter.importInt(_introspectionVersion) : 0);
        // A missing name becomes NO_NAME, matching the default in _PROPERTIES and the field
        // initializer.
        _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
        _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
        _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
        _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
      }

      /**
       * Metadata for each property: the second argument is its default and must match the defaults
       * used by export and import; the getters and setters cast to the Basic interfaces that
       * declare each property. SUBSTITUTED appears here but is neither exported nor imported by
       * the methods above.
       */
      static final BasicMetaProperty<DerbySchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(
          LightSchema.CURRENT, false, 
          element -> ((BasicNamespace)element).isCurrent(), 
          (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.INTROSPECTION_LEVEL, null, 
          element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), 
          (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.INTROSPECTION_TIMESTAMP, null, 
          element -> ((BasicSchema)element).getIntrospectionTimestamp(), 
          (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.INTROSPECTION_VERSION, 0, 
          element -> ((BasicSchema)element).getIntrospectionVersion(), 
          (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.NAME, ModelConsts.NO_NAME, 
          element -> ((BasicNamedElement)element).getName(), 
          (element, value) -> ((BasicModNamedElement)element).setName((String)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.NAME_QUOTED, false, 
          element -> ((BasicNamedElement)element).isNameQuoted(), 
          (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.NAME_SCRIPTED, false, 
          element -> ((BasicNamedElement)element).isNameScripted(), 
          (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.NAME_SURROGATE, false, 
          element -> ((BasicNamedElement)element).isNameSurrogate(), 
          (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.OUTDATED, false, 
          element -> ((BasicElement)element).isOutdated(), 
          (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.SUBSTITUTED, false, 
          element -> ((BasicNamespace)element).isSubstituted(), 
          (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value),
          true
        )
      };

      /**
       * Schemas declare no reference properties, so this is left null, as for the root.
       */
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;
    }
  }
}
