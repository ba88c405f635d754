package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class DerbyImplModel extends BaseModel implements DerbyModel {

  // structure

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    /**
     * The byte packs a boolean at shift 2 with mask 4 and a nullable enum at shift 0 with mask 3,
     * so the enum gets the two low bits and the boolean the next one; the masks must not overlap.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      /**
       * Names are deduplicated so that equal strings across many model elements can share one
       * instance.
       */
      private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        /**
         * Six boolean flags share one byte, each with its own bit: temporary is bit 0 (mask 1),
         * system bit 1 (mask 2), outdated bit 2 (mask 4), nameQuoted bit 3 (mask 8), nameScripted
         * bit 4 (mask 16), nameSurrogate bit 5 (mask 32). Each getter and setter must use the same
         * shift and mask pair as here, or two flags would overwrite each other.
         */
        private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 5, 32) | prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));

        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);


        // name

        @Override
        public @NotNull String getName() {
          // The null check guards the @NotNull contract; myName starts as NO_NAME and setName
          // rejects null, so the report should not trigger.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(14);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(15);
          }
          // Every setter calls checkFrozen before writing, so a frozen element rejects changes
          // rather than being modified in place.
          checkFrozen();
          myName = DerbyImplModel.deduplicate(name);
        }


        // nameQuoted

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under the mask, and the result is cast back to
          // byte; this works because every mask used here fits within the low six bits.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 3, 8);
        }


        // nameScripted

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 4, 16);
        }


        // nameSurrogate

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 5, 32);
        }


        // outdated

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 2, 4);
        }


        // system

        @Override
        public boolean isSystem() {
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(system), 1, 2);
        }


        // temporary

        @Override
        public boolean isTemporary() {
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(temporary), 0, 1);
        }

        /**
         * A table has no child elements in this model.
         */
        public boolean hasChildren() {
          return false;
        }




        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(16);
          }
          String name = getName();
          // Only values that differ from their defaults are exported, so a name equal to NO_NAME
          // and any false flag are left out; importProperties turns each missing key back into
          // that same default.
          if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
          boolean system = isSystem();
          if (system) consumer.accept("System", export(system));
          boolean temporary = isTemporary();
          if (temporary) consumer.accept("Temporary", export(temporary));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(17);
          }
          importProperties(this, _properties);
        }

        /**
         * Reads every key first and applies the values only afterward, through the public setters,
         * so each value goes through checkFrozen and name deduplication just as an ordinary edit
         * would.
         */
        static void importProperties(@NotNull DerbyTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(18);
          }
          if (_properties == null) {
            $$$reportNull$$$0(19);
          }
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String system = _properties.get("System");
          String temporary = _properties.get("Temporary");

          // Every property is set, present or not, so an import replaces the whole state instead
          // of merging with it; a missing key resets the field to NO_NAME or false.
          _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setSystem(system != null ? importBoolean(system) : false);
          _obj.setTemporary(temporary != null ? importBoolean(temporary) : false);
        }

        // meta

        static final BasicMetaProperty<DerbyTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (g0) -> ((BasicNamedElement)g0).getName(), (g0, g1) -> ((BasicModNamedElement)g0).setName((String)g1), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, (g0) -> ((BasicNamedElement)g0).isNameQuoted(), (g0, g1) -> ((BasicModNamedElement)g0).setNameQuoted((Boolean)g1), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, (g0) -> ((BasicNamedElement)g0).isNameScripted(), (g0, g1) -> ((BasicModNamedElement)g0).setNameScripted((Boolean)g1), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, (g0) -> ((BasicNamedElement)g0).isNameSurrogate(), (g0, g1) -> ((BasicModNamedElement)g0).setNameSurrogate((Boolean)g1), false),
          new BasicMetaProperty<>(OUTDATED, false, (g0) -> ((BasicElement)g0).isOutdated(), (g0, g1) -> ((BasicModElement)g0).setOutdated((Boolean)g1), true),
          new BasicMetaProperty<>(SYSTEM, false, (g0) -> ((BasicTableOrView)g0).isSystem(), (g0, g1) -> ((BasicModTableOrView)g0).setSystem((Boolean)g1), true),
          new BasicMetaProperty<>(TEMPORARY, false, (g0) -> ((BasicTableOrView)g0).isTemporary(), (g0, g1) -> ((BasicModTableOrView)g0).setTemporary((Boolean)g1), false),
        
        };
        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;
      }

    }
  }
}
