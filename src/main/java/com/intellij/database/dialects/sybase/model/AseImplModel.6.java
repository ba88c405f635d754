package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class AseImplModel extends BaseModel implements AseModel {
  final static class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements AseDatabase {
      final static class LightSchema extends BaseModel.LightBaseRegularElement implements AseSchema {
        final static class LightProcedureGroup extends BaseModel.LightBaseRegularElement implements AseProcedureGroup {

          @Override
          public void setOutdated(boolean outdated) {
            // Runs before the write, so a frozen element is left unchanged.
            checkFrozen();
            // Outdated is packed into the shared byte _compact0 instead of a field of its own; the
            // result is cast back to byte to fit.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * -1 means no state number. Export skips it, and import falls back to it when the key is
           * absent.
           */
          private int myStateNumber = -1;

          @Override
          public int getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(int stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * A procedure group never has child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. Each skip test mirrors the
           * fallback in the static importProperties, so a round trip restores the same state: a
           * name equal to NO_NAME is not written, and import sets NO_NAME back.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(11);
            }
            String name = getName();
            // A null name is skipped the same way as NO_NAME.
            if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // Long.MIN_VALUE marks an unset object id.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int stateNumber = getStateNumber();
            if (stateNumber != -1) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(12);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, and a missing key resets it to its default. Import
           * therefore replaces earlier values rather than merging with them.
           */
          static void importProperties(final @NotNull AseProcedureGroup _obj, final @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(13);
            }
            if (_properties == null) {
              $$$reportNull$$$0(14);
            }
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            // These fallbacks must stay equal to the export skip tests and to the defaults in
            // _PROPERTIES, or round trips change values.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importInt(stateNumber) : -1);
          }
          /**
           * Each entry holds a property key, its default, a getter and a setter. The defaults
           * repeat those used by import and export. The setter casts assume the boxed type of each
           * value, such as Long for ObjectId and Integer for StateNumber.
           */
          final static BasicMetaProperty<AseProcedureGroup, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightProcedureGroup.NAME, ModelConsts.NO_NAME,
                                  x -> ((BasicNamedElement)x).getName(),
                                  (x, y) -> ((BasicModNamedElement)x).setName((String)y), false),
            new BasicMetaProperty(LightProcedureGroup.NAME_QUOTED, false,
                                  x -> ((BasicNamedElement)x).isNameQuoted(),
                                  (x, y) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)y), false),
            new BasicMetaProperty(LightProcedureGroup.NAME_SCRIPTED, false,
                                  x -> ((BasicNamedElement)x).isNameScripted(),
                                  (x, y) -> ((BasicModNamedElement)x).setNameScripted((Boolean)y), false),
            new BasicMetaProperty(LightProcedureGroup.NAME_SURROGATE, false,
                                  x -> ((BasicNamedElement)x).isNameSurrogate(),
                                  (x, y) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)y), false),
            new BasicMetaProperty(LightProcedureGroup.OBJECT_ID, Long.MIN_VALUE,
                                  x -> ((BasicIdentifiedElement)x).getObjectId(),
                                  (x, y) -> ((BasicModIdentifiedElement)x).setObjectId((Long)y), true),
            new BasicMetaProperty(LightProcedureGroup.OUTDATED, false,
                                  x -> ((BasicElement)x).isOutdated(),
                                  (x, y) -> ((BasicModElement)x).setOutdated((Boolean)y), true),
            new BasicMetaProperty(LightProcedureGroup.STATE_NUMBER, -1,
                                  x -> ((AseSchemaObject)x).getStateNumber(),
                                  (x, y) -> ((AseSchemaObject)x).setStateNumber((Integer)y), true)
          };
          /**
           * Null means this element type declares no references.
           */
          final static BasicMetaReference<AseProcedureGroup, ?>[] _REFERENCES = null;
        }
        final static BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
      }
      final static BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;
    }

    /**
     * Initial flag bits for _compact0; setters change them through PropertyConverter.applyCompact.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    final static BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
  }
}
