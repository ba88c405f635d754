package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        static final class LightTable extends LightBaseRegularElement implements HsqlTable {
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // This delegates to the shared helper. A null result is reported as a breach of the
            // @NotNull contract but is still returned.
            JBIterable predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(10);
            }
            return predecessors;
          }

          @NotNull
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Null is reported, not thrown. With a null argument, the instanceof test fails and the
           * method returns 0.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(11);
            }
            // Tables are ordered only against other tables. Any other element kind compares as
            // equal (0) here.
            if (!(other instanceof HsqlTable)) return 0;
            return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (HsqlTable) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(12);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(13);
            }
            return displayName;
          }

          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 temporary, 1 system, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the assignment, so a rejected call leaves the comment
            // unchanged.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            // The field is read once into a local, so the null check and the return see the same
            // value.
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
            // The null report above does not return, so a null name still reaches checkFrozen and
            // deduplicate.
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag is one bit of _compact0, read and written with the same shift and mask
            // pair (the mask is 1 << shift, here 3 and 8). Two accessors must never share a mask.
            // For example, with only NameQuoted and System set, the byte is 8 | 2 = 10.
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

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setTemporary(boolean temporary) {
            checkFrozen();
            // Bit 0, mask 1. With Temporary and Outdated both set and nothing else, _compact0 is 1
            // | 4 = 5.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
          }

          /**
           * A table never has child elements in this model, so this is always false.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: a null comment, the NO_NAME
           * placeholder and false flags produce no entry. This keeps the output short, and
           * importProperties restores those same defaults for absent keys, so an export followed
           * by an import gives back the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(16);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // Compared with eq rather than ==, so a name equal to NO_NAME is still skipped even
            // when it is not the same instance.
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
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            boolean temporary = isTemporary();
            if (temporary) {
              consumer.accept("Temporary", PropertyConverter.export(temporary));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            // The instance method and the static overload share one body, so an import into any
            // HsqlTable follows the same rules.
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull HsqlTable _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            // Every key is read and every setter runs, even for absent keys. A missing key
            // therefore resets that property to its default instead of keeping the current value,
            // so this is a full replace, not a merge.
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String system = _properties.get("System");
            String temporary = _properties.get("Temporary");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing Name maps back to NO_NAME, which is the value that exportProperties leaves
            // out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * The defaults given here (null, NO_NAME, false) must stay equal to the field
           * initialisers and to the fallbacks in importProperties. Otherwise a freshly built
           * element, an imported one and the metadata will disagree about what "unset" means.
           */
          static final BasicMetaProperty<HsqlTable, ?>[] _PROPERTIES = {new BasicMetaProperty<HsqlTable, String>(LightTable.COMMENT, null, (element) -> {
            return element.getComment();
          }, (element, value) -> {
            element.setComment(value);
          }, false), new BasicMetaProperty<HsqlTable, String>(LightTable.NAME, ModelConsts.NO_NAME, (element) -> {
            return element.getName();
          }, (element, value) -> {
            element.setName(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.NAME_QUOTED, false, (element) -> {
            return element.isNameQuoted();
          }, (element, value) -> {
            element.setNameQuoted(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.NAME_SCRIPTED, false, (element) -> {
            return element.isNameScripted();
          }, (element, value) -> {
            element.setNameScripted(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.NAME_SURROGATE, false, (element) -> {
            return element.isNameSurrogate();
          }, (element, value) -> {
            element.setNameSurrogate(value);
          }, false), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.OUTDATED, false, (element) -> {
            return element.isOutdated();
          }, (element, value) -> {
            element.setOutdated(value);
          }, true), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.SYSTEM, false, (element) -> {
            return element.isSystem();
          }, (element, value) -> {
            element.setSystem(value);
          }, true), new BasicMetaProperty<HsqlTable, Boolean>(LightTable.TEMPORARY, false, (element) -> {
            return element.isTemporary();
          }, (element, value) -> {
            element.setTemporary(value);
          }, false)};
          /**
           * Tables declare no reference properties, so this array is null rather than empty.
           */
          static final BasicMetaReference<HsqlTable, ?>[] _REFERENCES = null;
        }
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
      }
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
    }
    // packed flags: bit 2 boolean flag, bits 0-1 nullable enum
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;
  }
}
