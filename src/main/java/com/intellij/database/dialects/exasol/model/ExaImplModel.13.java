package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * The unchecked cast lets the factory turn the storage argument into a ModelTextStorage for the
   * ExaImplModel constructor.
   */
  @SuppressWarnings("unchecked")
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(
    Dbms.EXASOL,
    LightRoot.META,
    ExaModel.class,
    textStorage -> new ExaImplModel((ModelTextStorage)textStorage)
  );

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        static final class LightTable extends LightBaseRegularElement implements ExaTable {
          static final class LightForeignKey extends LightBaseRegularElement implements ExaForeignKey {
            /**
             * Only values that differ from their defaults are written; empty lists, false flags,
             * null strings and NO_NAME are left out, and importProperties restores them when the
             * key is absent.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<String> obj = getColNames();
                if (!obj.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(obj));
              }
              {
                String obj = getName();
                // NO_NAME is skipped because it is the default that import falls back to, so
                // writing it would only repeat the default.
                if (obj != null && !ExaImplModel.eq(obj, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(obj));
              }
              {
                boolean obj = isNameQuoted();
                if (obj) consumer.accept("NameQuoted", PropertyConverter.export(obj));
              }
              {
                boolean obj = isNameScripted();
                if (obj) consumer.accept("NameScripted", PropertyConverter.export(obj));
              }
              {
                boolean obj = isNameSurrogate();
                if (obj) consumer.accept("NameSurrogate", PropertyConverter.export(obj));
              }
              {
                boolean obj = isOutdated();
                if (obj) consumer.accept("Outdated", PropertyConverter.export(obj));
              }
              {
                List<String> obj = getRefColNames();
                if (!obj.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(obj));
              }
              {
                String obj = getRefKeyName();
                if (obj != null) consumer.accept("RefKeyName", PropertyConverter.export(obj));
              }
              {
                BasicReference obj = getRefTableRef();
                if (obj != null) {
                  // The reference writes its own entries under the REF_TABLE_REF key rather than
                  // as a single "RefTableRef" value.
                  obj.exportProperties(REF_TABLE_REF, consumer);
                }
              }
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            /**
             * Static so the same import logic can fill any ExaForeignKey, not only this light
             * element; the instance method just passes itself.
             */
            static void importProperties(@NotNull ExaForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              // Every absent key falls back to the value export skips, so an import after an
              // export restores the same state: empty lists, NO_NAME, false, or a null key name.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());

              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());

              // Unlike Name, a missing RefKeyName stays null, matching export, which writes it
              // only when it is not null.
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);

              // The reference is read by the shared helper under the REF_TABLE_REF key, so it must
              // use the same key that exportProperties writes with.
              _obj.setRefTableRef(ExaGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            @Override
            public @NotNull BasicMetaObject<ExaForeignKey> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

          }
        }
      }
    }
  }
}
