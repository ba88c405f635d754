package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for Dbms.MSSQL. META ties the dialect to LightRoot.META and builds a new
 * MsImplModel from the text storage it is given.
 */
final class MsImplModel extends BaseModel implements MsModel {
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class,
    textStorage -> new MsImplModel(textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightLogin extends BaseModel.LightBaseRegularElement implements MsLogin {
    }

    /**
     * The child meta objects follow the same order as Root.getFamilies(): databases, linked
     * servers, logins.
     */
    static BasicMetaObject<MsRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, MsRoot.class, LightRoot::new,
      LightRoot::importProperties, _PROPERTIES, _REFERENCES,
      new BasicMetaObject[]{LightDatabase.META, LightLinkedServer.META, LightLogin.META});

    @Override
    @NotNull
    public BasicMetaObject<MsRoot> getMetaObject() {
      return META;
    }
  }

  static final class Root extends BaseModel.BaseRoot<MsRoot> implements MsRoot {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROOT;
      return objectKind;
    }

    /**
     * myDatabases and myLinkedServers are field initializers, so Java creates them before this
     * body runs and assigns myLogins.
     */
    private Root(@NotNull MsImplModel model) {
      super(model);
      myLogins = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LOGIN, Login::new);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsRoot)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ((BasicMetaObject<MsRoot>)this.getMetaObject()).dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(
      Root.this, ObjectKind.DATABASE, Database::new);

    private final BaseNamingIdentifyingFamily<Login> myLogins;

    private final BaseNamingFamily<LinkedServer> myLinkedServers = new BaseNamingFamily<>(
      Root.this, ObjectKind.LINKED_SERVER, LinkedServer::new);

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Any kind other than these three gets null, so callers must handle a missing family.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.LINKED_SERVER) return myLinkedServers;
      if (kind == ObjectKind.LOGIN) return myLogins;
      return null;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies() order. Elements within a family keep
      // that family's own iteration order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in step with getFamilies() and familyOf(); the three must name the same
      // kinds in the same order.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.LINKED_SERVER, ObjectKind.LOGIN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myDatabases, myLinkedServers, myLogins);
    }

    public boolean hasChildren() {
      // Checks emptiness directly instead of building the flattened getChildren() iterable.
      return !myDatabases.isEmpty() || !myLinkedServers.isEmpty() || !myLogins.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }
    @SuppressWarnings({"UnnecessaryLocalVariable"})
    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other_g) {
      // Anything that is not an MsRoot is ranked as equal (0) and not passed on for comparison.
      if (! (other_g instanceof MsRoot)) return 0;
      final MsRoot other = (MsRoot)other_g;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }
    @NotNull
    public String identity(final boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    @NotNull
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // Root casing is always mixed; it does not depend on any stored value.
      return BasicNamespace.MIXED_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when the root has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public BasicMetaObject<MsRoot> getMetaObject() {
      return LightRoot.META;
    }

	@NotNull
	@Override
	public ModNamingIdentifyingFamily<? extends MsDatabase> getDatabases() {
		return myDatabases;
	}

	@NotNull
	@Override
	public ModNamingFamily<? extends MsLinkedServer> getLinkedServers() {
		return myLinkedServers;
	}

	@NotNull
	@Override
	public ModNamingIdentifyingFamily<? extends MsLogin> getLogins() {
		return myLogins;
	}

	@NotNull
	@Override
	public Dbms getDbms() {
		return getDelegate().getDbms();
	}

	@Override
	public void setDbms(@NotNull final Dbms newValue) {
		// Each setter returns early when the value is unchanged. Only a real change calls
		// modifying(true), and that happens before the delegate is updated. Keep this order in new
		// setters.
		if (getDbms().equals(newValue)) return;
		modifying(true);
		getDelegate().setDbms(newValue);
	}

	@NotNull
	@Override
	public Grants<MsObjectGrant> getGrants() {
		return getDelegate().getGrants();
	}

	@Override
	public void setGrants(@NotNull final Grants<MsObjectGrant> newValue) {
		if (getGrants().equals(newValue)) return;
		modifying(true);
		getDelegate().setGrants(newValue);
	}

	@Nullable
	@Override
	public Level getIntrospectionLevel() {
		return getDelegate().getIntrospectionLevel();
	}

	@Override
	public void setIntrospectionLevel(@Nullable final Level newValue) {
		// Level may be null, so the comparison goes through MsImplModel.eq and not equals.
		if (MsImplModel.eq(getIntrospectionLevel(), newValue)) return;
		modifying(true);
		getDelegate().setIntrospectionLevel(newValue);
	}

	@Override
	public boolean isOutdated() {
		return getDelegate().isOutdated();
	}

	@Override
	public void setOutdated(final boolean newValue) {
		// Primitive values are compared with ==, so setting false on an element that is already
		// false changes nothing.
		if (isOutdated() == newValue) return;
		modifying(true);
		getDelegate().setOutdated(newValue);
	}

	@Override
	public long getPermissionsCheckSum() {
		return getDelegate().getPermissionsCheckSum();
	}

	@Override
	public void setPermissionsCheckSum(final long newValue) {
		if (getPermissionsCheckSum() == newValue) return;
		modifying(true);
		getDelegate().setPermissionsCheckSum(newValue);
	}

	@Nullable
	@Override
	public Version getServerVersion() {
		return getDelegate().getServerVersion();
	}

	@Override
	public void setServerVersion(@Nullable final Version newValue) {
		// Version is nullable, so it is compared with eq in the same way as the introspection
		// level.
		if (MsImplModel.eq(getServerVersion(), newValue)) return;
		modifying(true);
		getDelegate().setServerVersion(newValue);
	}

  }
}
