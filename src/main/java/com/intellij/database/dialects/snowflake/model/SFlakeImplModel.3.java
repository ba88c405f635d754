package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"HardCodedStringLiteral"})
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      /**
       * Light in-memory schema node whose properties can be exported to and imported from string
       * name/value pairs.
       */
      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {


        /**
         * Writes only values that differ from their defaults. A missing key therefore means
         * "default", and importProperties must use the same defaults or the round trip will change
         * values.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> out) {
          String comment = getComment();
          if (comment != null) {
            out.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            out.accept("Current", PropertyConverter.export(current));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            out.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            out.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            out.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          boolean managedAccess = isManagedAccess();
          if (managedAccess) {
            out.accept("ManagedAccess", PropertyConverter.export(managedAccess));
          }
          String name = getName();
          // Both null and NO_NAME are skipped, so a null name comes back as NO_NAME after export
          // and import.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            out.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            out.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            out.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            out.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            out.accept("Outdated", PropertyConverter.export(outdated));
          }
          int retentionTime = getRetentionTime();
          // -1 is the "not set" value, so a retention time of 0 is still written out.
          if (retentionTime != -1) {
            out.accept("RetentionTime", PropertyConverter.export(retentionTime));
          }
          boolean transientSc = isTransientSc();
          if (transientSc) {
            out.accept("TransientSc", PropertyConverter.export(transientSc));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> in) {
          // Delegates to the static form so any SFlakeSchema, not only this light class, can be
          // filled from the same keys.
          importProperties(this, in);
        }

        /**
         * Key strings must match those written by exportProperties exactly. A misspelt key is
         * silently treated as absent and gets its default.
         */
        static void importProperties(@NotNull SFlakeSchema obj, @NotNull NameValueGetter<String> in) {
          String $_Comment = in.get("Comment");
          String $_Current = in.get("Current");
          String $_IntrospectionLevel = in.get("IntrospectionLevel");
          String $_IntrospectionTimestamp = in.get("IntrospectionTimestamp");
          String $_IntrospectionVersion = in.get("IntrospectionVersion");
          String $_ManagedAccess = in.get("ManagedAccess");
          String $_Name = in.get("Name");
          String $_NameQuoted = in.get("NameQuoted");
          String $_NameScripted = in.get("NameScripted");
          String $_NameSurrogate = in.get("NameSurrogate");
          String $_Outdated = in.get("Outdated");
          String $_RetentionTime = in.get("RetentionTime");
          String $_TransientSc = in.get("TransientSc");
          // Every setter is called, including for absent keys. Importing therefore resets each
          // listed property to its default rather than keeping the object's previous value.
          obj.setComment($_Comment != null ? PropertyConverter.importString($_Comment) : null);
          obj.setCurrent($_Current != null ? PropertyConverter.importBoolean($_Current) : false);
          obj.setIntrospectionLevel($_IntrospectionLevel != null ? PropertyConverter.importLevel($_IntrospectionLevel) : null);
          obj.setIntrospectionTimestamp($_IntrospectionTimestamp != null ? PropertyConverter.importDate($_IntrospectionTimestamp) : null);
          obj.setIntrospectionVersion($_IntrospectionVersion != null ? PropertyConverter.importInt($_IntrospectionVersion) : 0);
          obj.setManagedAccess($_ManagedAccess != null ? PropertyConverter.importBoolean($_ManagedAccess) : false);
          // An absent name becomes NO_NAME, never null, which matches the default declared in
          // _PROPERTIES.
          obj.setName($_Name != null ? PropertyConverter.importString($_Name) : ModelConsts.NO_NAME);
          obj.setNameQuoted($_NameQuoted != null ? PropertyConverter.importBoolean($_NameQuoted) : false);
          obj.setNameScripted($_NameScripted != null ? PropertyConverter.importBoolean($_NameScripted) : false);
          obj.setNameSurrogate($_NameSurrogate != null ? PropertyConverter.importBoolean($_NameSurrogate) : false);
          obj.setOutdated($_Outdated != null ? PropertyConverter.importBoolean($_Outdated) : false);
          // The same -1 default as in export and _PROPERTIES. An empty input leaves the retention
          // time unset.
          obj.setRetentionTime($_RetentionTime != null ? PropertyConverter.importInt($_RetentionTime) : -1);
          obj.setTransientSc($_TransientSc != null ? PropertyConverter.importBoolean($_TransientSc) : false);
        }

        /**
         * Metadata for each property: the key, its default, a getter and a setter. The defaults
         * here match those used by export and import. SUBSTITUTED is listed only here and is
         * neither exported nor imported, so it does not survive a round trip through those
         * methods.
         */
        static final BasicMetaProperty<SFlakeSchema, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(SFlakeSchema.COMMENT, null, obj -> obj.getComment(), (obj, value) -> obj.setComment((String)value), false),
          new BasicMetaProperty<>(SFlakeSchema.CURRENT, false, obj -> obj.isCurrent(), (obj, value) -> obj.setCurrent((boolean)value), true),
          new BasicMetaProperty<>(SFlakeSchema.INTROSPECTION_LEVEL, null, obj -> obj.getIntrospectionLevel(), (obj, value) -> obj.setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty<>(SFlakeSchema.INTROSPECTION_TIMESTAMP, null, obj -> obj.getIntrospectionTimestamp(), (obj, value) -> obj.setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty<>(SFlakeSchema.INTROSPECTION_VERSION, 0, obj -> obj.getIntrospectionVersion(), (obj, value) -> obj.setIntrospectionVersion((int)value), true),
          new BasicMetaProperty<>(SFlakeSchema.MANAGED_ACCESS, false, obj -> obj.isManagedAccess(), (obj, value) -> obj.setManagedAccess((boolean)value), false),
          new BasicMetaProperty<>(SFlakeSchema.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, value) -> obj.setName((String)value), false),
          new BasicMetaProperty<>(SFlakeSchema.NAME_QUOTED, false, obj -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted((boolean)value), false),
          new BasicMetaProperty<>(SFlakeSchema.NAME_SCRIPTED, false, obj -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted((boolean)value), false),
          new BasicMetaProperty<>(SFlakeSchema.NAME_SURROGATE, false, obj -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate((boolean)value), false),
          new BasicMetaProperty<>(SFlakeSchema.OUTDATED, false, obj -> obj.isOutdated(), (obj, value) -> obj.setOutdated((boolean)value), true),
          new BasicMetaProperty<>(SFlakeSchema.RETENTION_TIME, -1, obj -> obj.getRetentionTime(), (obj, value) -> obj.setRetentionTime((int)value), false),
          new BasicMetaProperty<>(SFlakeSchema.SUBSTITUTED, false, obj -> obj.isSubstituted(), (obj, value) -> obj.setSubstituted((boolean)value), true),
          new BasicMetaProperty<>(SFlakeSchema.TRANSIENT_SC, false, obj -> obj.isTransientSc(), (obj, value) -> obj.setTransientSc((boolean)value), false)
        };

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;
      }

    }

  }



}
