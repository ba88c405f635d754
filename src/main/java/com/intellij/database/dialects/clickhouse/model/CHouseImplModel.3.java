package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class CHouseImplModel extends BaseModel implements CHouseModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements CHouseRoot {
    /**
     * The root starts with bit 2 holding a false boolean and bits 0–1 holding a null enum. Shift 2
     * with mask 4 (0b100) is one bit, and shift 0 with mask 3 (0b011) is two bits.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    static final class LightRoutine extends BaseModel.LightBaseRegularElement implements CHouseRoutine {

      // Boolean flags are packed into _compact0, each addressed by a (shift, mask) pair.
      @Override
      public boolean isNameScripted() {
        // Mask 8 (0b1000) at shift 3 makes this a single-bit flag at bit 3.
        int compact = PropertyConverter.extractCompact(_compact0, 3, 8);
        return PropertyConverter.extractBoolean(compact);
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        // Only the masked bit is replaced, so the other flags keep their values. All masks fit in
        // eight bits, so the cast to byte drops nothing.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
          PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        // Mask 16 (0b10000) at shift 4 gives bit 4.
        int compact = PropertyConverter.extractCompact(_compact0, 4, 16);
        return PropertyConverter.extractBoolean(compact);
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
          PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        // Mask 2 (0b10) at shift 1 gives bit 1.
        int compact = PropertyConverter.extractCompact(_compact0, 1, 2);
        return PropertyConverter.extractBoolean(compact);
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
          PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      /**
       * This is kept as a plain int rather than packed. Its initial 0 matches the default used by
       * export and import.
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

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(15);
        // Only values that differ from their defaults are written. Import restores the defaults
        // for absent keys, so a round trip reproduces the same state.
        boolean _aggregate = isAggregate();
        if (_aggregate) consumer.accept("Aggregate", PropertyConverter.export(_aggregate));
        String _name = getName();
        // NO_NAME counts as the default name, so an unnamed routine emits no Name entry.
        if (_name != null && !CHouseImplModel.eq(_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_name));
        boolean _nameQuoted = isNameQuoted();
        if (_nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
        boolean _nameScripted = isNameScripted();
        if (_nameScripted) consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
        boolean _nameSurrogate = isNameSurrogate();
        if (_nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
        boolean _outdated = isOutdated();
        if (_outdated) consumer.accept("Outdated", PropertyConverter.export(_outdated));
        int _sourceTextLength = getSourceTextLength();
        if (_sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(16);
        // This delegates to the static form so the same rules apply to any CHouseRoutine, not just
        // this light class.
        importProperties(this, _properties);
      }

      static void importProperties(@NotNull CHouseRoutine _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(17);
        if (_properties == null) $$$reportNull$$$0(18);
        // Every key is read before any setter runs.
        String PROPS_aggregate = _properties.get("Aggregate");
        String PROPS_name = _properties.get("Name");
        String PROPS_nameQuoted = _properties.get("NameQuoted");
        String PROPS_nameScripted = _properties.get("NameScripted");
        String PROPS_nameSurrogate = _properties.get("NameSurrogate");
        String PROPS_outdated = _properties.get("Outdated");
        String PROPS_sourceTextLength = _properties.get("SourceTextLength");
        // An absent key resets the property to its default instead of keeping the current value,
        // so import replaces the whole state.
        _obj.setAggregate(PROPS_aggregate != null ? PropertyConverter.importBoolean(PROPS_aggregate) : false);
        _obj.setName(PROPS_name != null ? PropertyConverter.importString(PROPS_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(PROPS_nameQuoted != null ? PropertyConverter.importBoolean(PROPS_nameQuoted) : false);
        _obj.setNameScripted(PROPS_nameScripted != null ? PropertyConverter.importBoolean(PROPS_nameScripted) : false);
        _obj.setNameSurrogate(PROPS_nameSurrogate != null ? PropertyConverter.importBoolean(PROPS_nameSurrogate) : false);
        _obj.setOutdated(PROPS_outdated != null ? PropertyConverter.importBoolean(PROPS_outdated) : false);
        _obj.setSourceTextLength(PROPS_sourceTextLength != null ? PropertyConverter.importInt(PROPS_sourceTextLength) : 0);
      }

      /**
       * These defaults must stay equal to the values export skips and import falls back to.
       * Otherwise exported state would not survive a round trip.
       */
      static final BasicMetaProperty<CHouseRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightRoutine.AGGREGATE, false, e -> ((CHouseRoutine)e).isAggregate(), (e, v) -> ((CHouseRoutine)e).setAggregate((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
        new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
      };

      static final BasicMetaReference<CHouseRoutine, ?>[] _REFERENCES = null;
    }
  }

}
