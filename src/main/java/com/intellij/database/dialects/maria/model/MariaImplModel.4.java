package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements MariaRoot {
    private int myHashCode;

    private byte _compact0 =
      (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightRoutine extends BaseModel.LightBaseRegularElement implements MariaRoutine {
        private int myHashCode;

        @Override
        public boolean isDeterministic() {
          // Deterministic occupies bit 5 of the packed field (mask 32); the bit positions and
          // masks used by the getters and setters here must never overlap, or one flag would
          // overwrite another.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          checkFrozen();
          // The packed field is written back through a short cast, so bits up to 9 (mask 512)
          // survive; narrowing it to a byte would drop NameSurrogate at bit 9 and NameScripted at
          // bit 8.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 5, 32);
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String s) {
          checkFrozen();
          myName = MariaImplModel.deduplicate(s);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        @NotNull
        @Override
        public Kind getRoutineKind() {
          // Routine kind takes two bits at positions 2 and 3 (mask 12), so at most four Kind
          // constants fit; a larger enum would need a wider mask that does not collide with
          // SecurityDefiner at bit 4.
          Kind res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Kind.class);
          // Extraction can return null when the stored bits match no constant, and the method
          // still returns that value after reporting it, so callers can receive null despite the
          // annotation.
          if (res == null) {
            $$$reportNull$$$0(13);
          }
          return res;
        }

        @Override
        public void setRoutineKind(@NotNull Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 2, 12);
        }

        @Override
        public boolean isSecurityDefiner() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setSecurityDefiner(boolean securityDefiner) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 4, 16);
        }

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

        @NotNull
        @Override
        public RoutineSqlAccess getSqlAccess() {
          // SQL access sits in the two lowest bits (mask 3), next to routine kind at bits 2 and 3,
          // so the two enums share the low nibble of the packed field.
          RoutineSqlAccess res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), RoutineSqlAccess.class);
          if (res == null) {
            $$$reportNull$$$0(15);
          }
          return res;
        }

        @Override
        public void setSqlAccess(@NotNull RoutineSqlAccess sqlAccess) {
          if (sqlAccess == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sqlAccess), 0, 3);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> p) {
          if (p == null) {
            $$$reportNull$$$0(17);
          }
          {
            String v = getComment();
            if (v != null) {
              p.accept("Comment", PropertyConverter.export(v));
            }
          }
          {
            String v = getDefiner();
            if (v != null) {
              p.accept("Definer", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isDeterministic();
            if (v) {
              p.accept("Deterministic", PropertyConverter.export(v));
            }
          }
          {
            String v = getName();
            // Only values that differ from the import defaults are exported, so export followed by
            // import restores the same state while keeping the property list short.
            if (v != null && !MariaImplModel.eq(v, ModelConsts.NO_NAME)) {
              p.accept("Name", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameQuoted();
            if (v) {
              p.accept("NameQuoted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameScripted();
            if (v) {
              p.accept("NameScripted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameSurrogate();
            if (v) {
              p.accept("NameSurrogate", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isOutdated();
            if (v) {
              p.accept("Outdated", PropertyConverter.export(v));
            }
          }
          {
            Kind v = getRoutineKind();
            if (v != null && !MariaImplModel.eq(v, Kind.NONE)) {
              p.accept("RoutineKind", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isSecurityDefiner();
            // SecurityDefiner is the inverse case: its default is true, so it is written only when
            // false, matching the fallback of true in importProperties and in the meta property
            // table.
            if (!v) {
              p.accept("SecurityDefiner", PropertyConverter.export(v));
            }
          }
          {
            int v = getSourceTextLength();
            if (v != 0) {
              p.accept("SourceTextLength", PropertyConverter.export(v));
            }
          }
          {
            RoutineSqlAccess v = getSqlAccess();
            // CONTAINS_SQL is the default for SQL access on both import and the meta property, so
            // it is omitted here; changing one default without the other would silently flip
            // round-tripped values.
            if (v != null && !MariaImplModel.eq(v, RoutineSqlAccess.CONTAINS_SQL)) {
              p.accept("SqlAccess", PropertyConverter.export(v));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _p) {
          if (_p == null) {
            $$$reportNull$$$0(18);
          }
          importProperties(this, _p);
        }

        /**
         * Every property is assigned on import, with missing keys reset to their defaults, so
         * importing into an already populated object clears values that the source leaves out
         * rather than keeping the old ones.
         */
        static void importProperties(@NotNull MariaRoutine _obj, @NotNull NameValueGetter<String> _p) {
          if (_obj == null) {
            $$$reportNull$$$0(19);
          }
          if (_p == null) {
            $$$reportNull$$$0(20);
          }
          // All names are read before any setter runs, so a getter that consults the object under
          // construction cannot see half-applied state.
          String _s_Comment = _p.get("Comment");
          String _s_Definer = _p.get("Definer");
          String _s_Deterministic = _p.get("Deterministic");
          String _s_Name = _p.get("Name");
          String _s_NameQuoted = _p.get("NameQuoted");
          String _s_NameScripted = _p.get("NameScripted");
          String _s_NameSurrogate = _p.get("NameSurrogate");
          String _s_Outdated = _p.get("Outdated");
          String _s_RoutineKind = _p.get("RoutineKind");
          String _s_SecurityDefiner = _p.get("SecurityDefiner");
          String _s_SourceTextLength = _p.get("SourceTextLength");
          String _s_SqlAccess = _p.get("SqlAccess");
          _obj.setComment(_s_Comment != null ? PropertyConverter.importString(_s_Comment) : null);
          _obj.setDefiner(_s_Definer != null ? PropertyConverter.importString(_s_Definer) : null);
          // The fallbacks here must stay in step with the skip conditions in exportProperties and
          // the defaults in _PROPERTIES; for example an absent Deterministic means false, which is
          // why export omits false.
          _obj.setDeterministic(_s_Deterministic != null ? PropertyConverter.importBoolean(_s_Deterministic) : false);
          _obj.setName(_s_Name != null ? PropertyConverter.importString(_s_Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_s_NameQuoted != null ? PropertyConverter.importBoolean(_s_NameQuoted) : false);
          _obj.setNameScripted(_s_NameScripted != null ? PropertyConverter.importBoolean(_s_NameScripted) : false);
          _obj.setNameSurrogate(_s_NameSurrogate != null ? PropertyConverter.importBoolean(_s_NameSurrogate) : false);
          _obj.setOutdated(_s_Outdated != null ? PropertyConverter.importBoolean(_s_Outdated) : false);
          _obj.setRoutineKind(_s_RoutineKind != null ? PropertyConverter.importDasRoutineKind(_s_RoutineKind) : Kind.NONE);
          // Unlike the other booleans, SecurityDefiner falls back to true when the key is absent.
          _obj.setSecurityDefiner(_s_SecurityDefiner != null ? PropertyConverter.importBoolean(_s_SecurityDefiner) : true);
          _obj.setSourceTextLength(_s_SourceTextLength != null ? PropertyConverter.importInt(_s_SourceTextLength) : 0);
          _obj.setSqlAccess(_s_SqlAccess != null ? PropertyConverter.importRoutineSqlAccess(_s_SqlAccess) : RoutineSqlAccess.CONTAINS_SQL);
        }

        /**
         * Each entry pairs a property with its default value, a getter, a setter and a final flag;
         * the defaults mirror those used in importProperties and exportProperties, and OUTDATED
         * and SOURCE_TEXT_LENGTH are the only entries flagged true.
         */
        static final BasicMetaProperty<MariaRoutine, ?>[] _PROPERTIES = {new BasicMetaProperty(LightRoutine.COMMENT,
                                                                                               null,
                                                                                               o -> ((BasicNamedElement)o).getComment(),
                                                                                               (o, v) -> ((BasicModNamedElement)o).setComment((String)v),
                                                                                               false),
          new BasicMetaProperty(LightRoutine.DEFINER,
                                null,
                                o -> ((MysqlBaseRoutine)o).getDefiner(),
                                (o, v) -> ((MysqlBaseRoutine)o).setDefiner((String)v),
                                false),
          new BasicMetaProperty(LightRoutine.DETERMINISTIC,
                                false,
                                o -> ((BasicRoutine)o).isDeterministic(),
                                (o, v) -> ((BasicModRoutine)o).setDeterministic((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME,
                                ModelConsts.NO_NAME,
                                o -> ((BasicNamedElement)o).getName(),
                                (o, v) -> ((BasicModNamedElement)o).setName((String)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME_QUOTED,
                                false,
                                o -> ((BasicNamedElement)o).isNameQuoted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME_SCRIPTED,
                                false,
                                o -> ((BasicNamedElement)o).isNameScripted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME_SURROGATE,
                                false,
                                o -> ((BasicNamedElement)o).isNameSurrogate(),
                                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.OUTDATED,
                                false,
                                o -> ((BasicElement)o).isOutdated(),
                                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v),
                                true),
          new BasicMetaProperty(LightRoutine.ROUTINE_KIND,
                                Kind.NONE,
                                o -> ((BasicRoutine)o).getRoutineKind(),
                                (o, v) -> ((BasicModRoutine)o).setRoutineKind((Kind)v),
                                false),
          new BasicMetaProperty(LightRoutine.SECURITY_DEFINER,
                                true,
                                o -> ((MysqlBaseRoutine)o).isSecurityDefiner(),
                                (o, v) -> ((MysqlBaseRoutine)o).setSecurityDefiner((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH,
                                0,
                                o -> ((BasicSourceAware)o).getSourceTextLength(),
                                (o, v) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)v),
                                true),
          new BasicMetaProperty(LightRoutine.SQL_ACCESS,
                                RoutineSqlAccess.CONTAINS_SQL,
                                o -> ((MysqlBaseRoutine)o).getSqlAccess(),
                                (o, v) -> ((MysqlBaseRoutine)o).setSqlAccess((RoutineSqlAccess)v),
                                false)};
        static final BasicMetaReference<MariaRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends BaseModel.LightBaseRegularElement implements MariaArgument {
          /**
           * The cached hash lives in a plain field that the base class may read and set; a value
           * of zero cannot be told apart from a hash not yet stored.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            // The constant is never null, so the report call below is only a guard for the
            // not-null contract.
            ObjectKind res = ObjectKind.ARGUMENT;
            if (res == null) {
              $$$reportNull$$$0(0);
            }
            return res;
          }

          /**
           * An argument built here has no parent, family, database or schema; all four return
           * null, and callers must handle that.
           */
          @Nullable
          @Override
          public Routine getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<MariaArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> res = Collections.emptyList();
            if (res == null) {
              $$$reportNull$$$0(1);
            }
            return res;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<? extends BasicModElement>> res = Collections.emptyList();
            if (res == null) {
              $$$reportNull$$$0(2);
            }
            return res;
          }

          /**
           * Argument flags occupy bits 3 to 6 and direction takes bits 0 to 2 (mask 7), so up to
           * eight ArgumentDirection constants fit. The field starts with direction IN and all
           * flags false, and all seven bits stay within a byte.
           */
          private byte _compact0 =
            (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

          @Nullable
          @Override
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String res = identity(true);
            if (res == null) {
              $$$reportNull$$$0(3);
            }
            return res;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable res = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (res == null) {
              $$$reportNull$$$0(4);
            }
            return res;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * A non-argument gives 0, meaning no ordering preference, rather than an exception.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MariaArgument)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaArgument)other);
          }

          @NotNull
          @Override
          public String identity(boolean strict) {
            String res = MariaGeneratedModelUtil.identity((BasicElement)this, strict);
            if (res == null) {
              $$$reportNull$$$0(6);
            }
            return res;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String res = MariaGeneratedModelUtil.getDisplayName(this);
            if (res == null) {
              $$$reportNull$$$0(7);
            }
            return res;
          }

          @Nullable
          @Override
          public String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isNotNull() {
            return MariaGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            MariaGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          @Override
          public ArgumentDirection getArgumentDirection() {
            // Direction is decoded from the low three bits; an unmatched code comes back null and
            // is returned after being reported.
            ArgumentDirection res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            if (res == null) {
              $$$reportNull$$$0(8);
            }
            return res;
          }

          @Override
          public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            if (argumentDirection == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            // This setter narrows to byte, which is enough because the argument layout never uses
            // bit 7 or above.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Default expressions are deduplicated to share equal strings across the model; null
            // is kept as null.
            myDefaultExpression = MariaImplModel.deduplicateNullable(defaultExpression);
          }

          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // Names go through deduplicate so that repeated identifiers share one string instance,
            // and every setter first calls checkFrozen, so no field can change once the model is
            // frozen.
            myName = MariaImplModel.deduplicate(name);
          }
        }
      }
    }
  }
}
