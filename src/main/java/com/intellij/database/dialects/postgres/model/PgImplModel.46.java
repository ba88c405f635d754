package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgres.model.properties.PgSecurityPolicyOperationType;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * The storage passed to the factory is cast to ModelTextStorage; any other storage type fails
   * with ClassCastException.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class,
                                                                         (s) -> new PgImplModel((ModelTextStorage)s));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;
    /**
     * The root declares no references and uses null for that.
     */
    static final BasicMetaReference[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        static final class LightLocalTable extends LightBaseRegularElement implements PgLocalTable {
          static final class LightTrigger extends LightTriggerBase implements PgTrigger {
            /**
             * One reference entry: the routine a trigger calls. Each accessor casts to
             * PgGPlumBaseTrigger, so any object handed to it must implement that interface or a
             * ClassCastException follows. The accessors read the resolved routine, read the raw
             * reference and replace the reference; the empty id array lists no related properties.
             */
            static final BasicMetaReference[] _REFERENCES = {
              new BasicMetaReference<>(
                LightTrigger.CALL_ROUTINE_REF,
                1,
                (it) -> ((PgGPlumBaseTrigger)it).getCallRoutine(),
                (it) -> ((PgGPlumBaseTrigger)it).getCallRoutineRef(),
                (it, val) -> ((PgGPlumBaseTrigger)it).setCallRoutineRef((BasicReference)val),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * Triggers take their properties and importer from LightTriggerBase and pass null
             * children, so a trigger has no child families.
             */
            static BasicMetaObject<PgTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER,
              PgTrigger.class,
              LightTrigger::new,
              LightTriggerBase::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null);

            @Override
            public @NotNull BasicMetaObject<PgTrigger> getMetaObject() {
              return META;
            }
          }

          static final class LightSecurityPolicy extends LightBaseRegularElement implements PgSecurityPolicy {
            /**
             * Each entry is id, default value, getter, setter, flag. Only OUTDATED sets the flag
             * to true. Setters cast the incoming value unchecked, so a value of the wrong type
             * fails with ClassCastException. Entries are kept in alphabetical order of id; keep
             * new ones in that order.
             */
            static final BasicMetaProperty[] _PROPERTIES = {
              new BasicMetaProperty<>(CHECK_EXPRESSION, null, (it) -> ((PgSecurityPolicy)it).getCheckExpression(), (it, val) -> ((PgSecurityPolicy)it).setCheckExpression((String)val), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (it) -> ((BasicNamedElement)it).getName(), (it, val) -> ((BasicModNamedElement)it).setName((String)val), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, (it) -> ((BasicNamedElement)it).isNameQuoted(), (it, val) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)val), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, (it) -> ((BasicNamedElement)it).isNameScripted(), (it, val) -> ((BasicModNamedElement)it).setNameScripted((Boolean)val), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, (it) -> ((BasicNamedElement)it).isNameSurrogate(), (it, val) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)val), false),
              new BasicMetaProperty<>(OPERATION_TYPE, PgSecurityPolicyOperationType.ALL, (it) -> ((PgSecurityPolicy)it).getOperationType(), (it, val) -> ((PgSecurityPolicy)it).setOperationType((PgSecurityPolicyOperationType)val), false),
              new BasicMetaProperty<>(OUTDATED, false, (it) -> ((BasicElement)it).isOutdated(), (it, val) -> ((BasicModElement)it).setOutdated((Boolean)val), true),
              new BasicMetaProperty<>(PERMISSIVE, false, (it) -> ((PgSecurityPolicy)it).isPermissive(), (it, val) -> ((PgSecurityPolicy)it).setPermissive((Boolean)val), false),
              new BasicMetaProperty<>(ROLE_NAMES, Collections.emptyList(), (it) -> ((PgSecurityPolicy)it).getRoleNames(), (it, val) -> ((PgSecurityPolicy)it).setRoleNames((List)val), false),
              new BasicMetaProperty<>(USING_EXPRESSION, null,(it) -> ((PgSecurityPolicy)it).getUsingExpression(), (it, val) -> ((PgSecurityPolicy)it).setUsingExpression((String)val), false),
            };
            /**
             * Policies hold no references; the array is null rather than empty, so code reading it
             * must handle null.
             */
            static final BasicMetaReference[] _REFERENCES = null;
            /**
             * Children are null: a security policy owns no nested elements.
             */
            static BasicMetaObject<PgSecurityPolicy> META = new BasicMetaObject<PgSecurityPolicy>(
              ObjectKind.SECURITY_POLICY,
              PgSecurityPolicy.class,
              LightSecurityPolicy::new,
              LightSecurityPolicy::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null);

            @Override
            public @NotNull BasicMetaObject<PgSecurityPolicy> getMetaObject() {
              return META;
            }
          }

          /**
           * Every child kind a table can hold must be listed here; a kind left out has no meta
           * object under a table.
           */
          static BasicMetaObject<PgLocalTable> META = new BasicMetaObject<>(
            ObjectKind.TABLE,
            PgLocalTable.class,
            LightLocalTable::new,
            LightLocalTable::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject[]{
              LightCheck.META,
              LightLocalTableColumn.META,
              LightForeignKey.META,
              LightIndex.META,
              LightKey.META,
              LightRule.META,
              LightSecurityPolicy.META,
              LightTrigger.META});

          @Override
          public @NotNull BasicMetaObject<PgLocalTable> getMetaObject() {
            return META;
          }
        }

        static final class LightView extends LightBaseRegularElement implements PgView {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<PgView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public PgSchema getSchema() {
            return null;
          }

          /**
           * These kinds are listed while getFamilies returns an empty list and each family getter
           * returns NullFamily.INSTANCE, so lookups by kind find nothing.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Arrays.asList(
              ObjectKind.COLUMN,
              ObjectKind.RULE,
              ObjectKind.TRIGGER);
          }

          /**
           * Backed by the myHashCode field declared below; it stays 0 until set.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Every family getter returns the shared NullFamily.INSTANCE, so callers get an empty
           * family rather than null.
           */
          @Override
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            return NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            return NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            return NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<PgViewColumn> getColumns() {
            return NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgRule> getRules() {
            return NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgTrigger> getTriggers() {
            return NullFamily.INSTANCE;
          }

          private int myHashCode;

          @Override
          public @Nullable String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always requests the full identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          public int getDisplayOrder(@NotNull BasicElement e) {
            // Only other views are ordered through the utility; any other element gets 0.
            if (!(e instanceof PgView)) return 0;
            return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)e);
          }

          @Override
          public @NotNull String identity(boolean fully) {
            return PgGeneratedModelUtil.identity((BasicElement)this, fully);
          }

          @Override
          public @NotNull String getDisplayName() {
            return PgGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public boolean isObfuscated() {
            return PgGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean val) {
            PgGeneratedModelUtil.setObfuscated(this, val);
          }

          @Override
          public boolean isTemporary() {
            return PgGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean val) {
            PgGeneratedModelUtil.setTemporary(this, val);
          }

          @Override
          public boolean isWithDebugInfo() {
            return PgGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean val) {
            PgGeneratedModelUtil.setWithDebugInfo(this, val);
          }
        }
      }
    }
  }
}
